package app.charity

import com.app.tgtg.model.remote.item.response.CharityItem

fun charityItemClickAction(
    kind: Int,
    onClick: (Any) -> Unit,
    item: CharityItem
): () -> Unit {
    // Kind 0 passes the ItemId wrapper; any other kind passes its raw value.
    return when (kind) {
        0 -> {
            {
                onClick(item.information.itemId)
            }
        }
        else -> {
            {
                // Passes the raw id value instead of the ItemId wrapper
                onClick(item.information.itemId.value)
            }
        }
    }
}
