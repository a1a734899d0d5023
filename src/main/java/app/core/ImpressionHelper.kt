package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.model.remote.item.response.BasicItem
import impressions.ImpressionEvent
import impressions.ImpressionSource
import java.util.UUID

/**
 * Finds the items a list shows that haven't been reported as seen yet: each item once per place
 * (source) it is shown in, with an impression id of its own.
 */
class ImpressionHelper {

    private val seen = mutableSetOf<Pair<ImpressionSource, String>>()

    /** An impression of [item] on the screen [screenName], in the place [source]. */
    fun createImpressionEvent(item: BasicItem, source: ImpressionSource, screenName: String?): ImpressionEvent =
        ImpressionEvent(item.information.itemId.value, 0, UUID.randomUUID().toString())

    /**
     * Calls back (item id, position, source, impression id) for each item of data that the layout
     * manager shows in full and that wasn't reported from source before.
     */
    fun trackImpressions(
        data: List<BasicItem>,
        layoutManager: LinearLayoutManager,
        source: ImpressionSource,
        callback: (String, Int, ImpressionSource, String) -> Unit,
    ) {
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first < 0 || last < 0) return
        for (position in first..minOf(last, data.size - 1)) {
            val itemId = data[position].information.itemId.value
            if (seen.add(source to itemId)) {
                callback(itemId, position, source, UUID.randomUUID().toString())
            }
        }
    }
}
