package itembinders

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Discover's item card: the [item] it shows and the [listener] told of a tap (the merged
 * listener's kind 16). Nothing in the tree builds the card's row.
 */
class ItemCardBinder(val item: BasicItem, val listener: Any)
