/*
 * Returns whether awaitPredicate on the data flow reports non-empty favorites, with null read as
 * false.
 */
package app.order.actions


suspend fun awaitDataPredicate(viewModel: OrderViewModel): Boolean {
    return viewModel.dataStore.data.awaitPredicate { it.favoriteBusinessIds.isNotEmpty() } ?: false
}
