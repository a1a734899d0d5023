/*
 * Combines three callbacks in one function object and chooses between them by kind. Kind 0 expands
 * or collapses a FAQ row on the activity. Kind 1 passes the list entry at index to a wrapped
 * function. Any other kind, including the 2 set by the secondary constructor, reads a text layout
 * result and records once whether the text has more than index lines.
 */
package app.item.holder

import androidx.compose.runtime.MutableState
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import app.badge.ui.CallbackDispatcher
import app.core.ItemViewUtils
import pricing.PriceFormatter
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem

/** Shared callback: toggles a FAQ row (kind 0), forwards the list entry at [index] (kind 1)
 * or decides from the text layout whether the text can be expanded (other kinds). */
class FaqItemLambda(
    private val index: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {

    /**
     * Creates the text layout variant, with the two MutableState flags stored as first and second.
     */
    constructor(
        index: Int,
        hoisted: MutableState<Boolean>,
        hoisted2: MutableState<Boolean>,
    ) : this(index, 2, hoisted, hoisted2)

    /**
     * The casts below expect the argument types that match kind. A mismatch throws when the
     * callback is invoked, not when it is built.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val item = first as ItemDetailsFaqItem
                val activity = second as ManufacturerItemDetailsActivity
                val itemIndex = index

                // Expanding adds the event id to expandedFaqEventIds once, restyles the question,
                // shows answer and link content as far as the item has any, and swaps the arrow
                // drawable. Collapsing is left to the activity.
                if (item.isCollapsed) {
                    if (!activity.expandedFaqEventIds.contains(item.eventId)) {
                        item.eventId?.let { activity.expandedFaqEventIds.add(it) }
                    }
                    val binding = activity.faqBindings[itemIndex]
                    TextViewCompat.setTextAppearance(binding.faqQuestion, 2132083358)
                    // answer is asserted non-null, so a null answer throws here. The header
                    // padding and the answer are applied only when the answer is non-empty.
                    if (item.answer!!.isNotEmpty()) {
                        binding.faqHeader.setPadding(
                            ItemViewUtils.dpToPx(
                                0
                            ), ItemViewUtils.dpToPx(16),
                            ItemViewUtils.dpToPx(0),
                            ItemViewUtils.dpToPx(12)
                        )
                        binding.faqAnswerLayout.visibility = View.VISIBLE
                        binding.faqAnswer.text = item.answer
                    } else {
                        binding.faqAnswerLayout.visibility = View.GONE
                    }

                    val linkUrl = item.linkUrl
                    val faqLinkContainer = binding.linkLayout
                    // The container is shown only when both linkUrl and linkText are non-empty.
                    // The click action is still attached whenever linkUrl is non-empty.
                    if (!linkUrl.isNullOrEmpty()) {
                        if (!item.linkText.isNullOrEmpty()) {
                            faqLinkContainer.visibility = View.VISIBLE
                            // The underline covers the whole text, from index 0 to its length.
                            val linkSpan = SpannableString(item.linkText)
                            linkSpan.setSpan(
                                UnderlineSpan(), 0, linkSpan.length, 0
                            )
                            binding.faqLinkText.text = linkSpan
                        } else {
                            faqLinkContainer.visibility = View.GONE
                        }
                        PriceFormatter.setClickAction(faqLinkContainer, CallbackDispatcher(22, activity, item))
                    } else {
                        faqLinkContainer.visibility = View.GONE
                    }
                    val activityResources = activity.resources
                    binding.faqArrow.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            activityResources, 2131231666, null
                        )
                    )
                    // The flag is flipped after the views are updated, so the next tap takes the
                    // other branch.
                    item.isCollapsed = false
                } else {
                    activity.collapseFaq(itemIndex)
                    item.isCollapsed = true
                }
            }

            1 -> {
                val invoke = first as (Any?) -> Unit
                val list = second as List<*>
                // index must lie within the list's bounds, because the entry is read directly.
                invoke(list[index])
            }

            else -> {
                val hoisted = first as MutableState<Boolean>
                val hoisted2 = second as MutableState<Boolean>
                val layoutResult = p1 as TextLayoutResult
                // hoisted works as a one-shot latch: only the first layout result sets hoisted2,
                // and later results are ignored.
                if (!hoisted.value) {
                    // Set when layoutResult.lineCount exceeds index, e.g. 5 against an index of 3 gives
                    // true.
                    hoisted2.value = layoutResult.lineCount > index
                    hoisted.value = true
                }
            }
        }
    }
}
