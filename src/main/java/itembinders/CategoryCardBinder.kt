package itembinders

import com.app.tgtg.model.remote.item.response.ModularFeedAction

/**
 * Discover's category card: the [category]'s action (its actionData is the query the category
 * loads) and the [listener] told of a tap (the merged listener's kind 15). Nothing in the tree
 * builds the card's row.
 */
class CategoryCardBinder(val category: ModularFeedAction, val listener: Any)
