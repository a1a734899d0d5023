/*
 * Records a FAQ row as seen only if it is visible both before and after a 300 ms wait.
 * pendingFaqIndexes marks rows whose wait is still running, and viewedFaqEventIds collects the ids
 * that have been recorded. Reaching the last row detaches the activity's scroll and transition
 * listeners, which ends further tracking.
 */
package app.item.holder

import extensions.hasItems
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import kotlinx.coroutines.delay

/** Waits briefly and, if the FAQ at [position] is still visible, records it as seen. */
class FaqItemDelayCoroutine(
    private val faqItems: List<ItemDetailsFaqItem>,
    private val position: Int,
    private val activity: ManufacturerItemDetailsActivity,
) {

    suspend fun run() {
        val faqItem = faqItems[position]
        // Rows whose id is already recorded return at once and are never added to the pending set.
        if (activity.viewedFaqEventIds.contains(faqItem.eventId)) return
        if (!ManufacturerItemDetailsActivity.isFaqVisible(activity, position)) return
        if (!activity.pendingFaqIndexes.contains(position)) {
            activity.pendingFaqIndexes.add(position)
        }
        delay(300)
        if (ManufacturerItemDetailsActivity.isFaqVisible(activity, position)) {
            // The last binding index, e.g. position 4 with five bindings, sets lastFaqReached.
            if (position == activity.faqBindings.size - 1) {
                activity.lastFaqReached = true
                activity.binding.let { secondBinding ->
                    secondBinding.motionLayoutMnu.viewTreeObserver.removeOnScrollChangedListener(
                        activity.postCollapseListener
                    )
                    secondBinding.motionLayoutMnu.setTransitionListener(null)
                }
            }
            if (position > activity.lastVisibleFaqIndex) {
                activity.lastVisibleFaqIndex = position
            }
            // Checks the bounds again and skips null or empty event ids, so only non-empty ids are
            // added, each one once.
            if (faqItems.hasItems() && faqItems.size > position) {
                val eventId = faqItems[position].eventId ?: ""
                if (eventId.isNotEmpty() && !activity.viewedFaqEventIds.contains(faqItems[position].eventId)) {
                    faqItems[position].eventId?.let { activity.viewedFaqEventIds.add(it) }
                }
            }
        }
        // Runs whether or not the row stayed visible, so the pending mark is cleared once each
        // wait ends.
        activity.pendingFaqIndexes.remove(position)
    }
}
