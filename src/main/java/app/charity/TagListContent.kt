/*
 * Shows item tags in one of three row composables, picked by an integer kind.
 */
package app.charity

import androidx.compose.runtime.Composable
import com.app.tgtg.model.remote.item.ItemTagInfo
import app.ui.labels.tagsRow
import app.ui.partners.PartnerRow
import app.ui.tags.TagRow

@Composable
fun TagListContent(
    kind: Int,
    tags: List<ItemTagInfo>
) {
    // Kind 0 gives PartnerRow, kind 1 gives TagRow, and any other value uses tagsRow; all three
    // receive the same tags list.
    when (kind) {
        0 -> {
            PartnerRow(
                partners = tags
            )
        }
        1 -> {
            TagRow(
                tags = tags
            )
        }
        else -> {
            tagsRow(
                tags = tags
            )
        }
    }
}
