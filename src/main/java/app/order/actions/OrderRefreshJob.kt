/*
 * Passes awaitState a check that orderRefreshEnabled equals the given enabled flag.
 */
package app.order.actions


suspend fun orderRefreshJob(viewModel: OrderViewModel, enabled: Boolean) =
    viewModel.dataStore.awaitState { it.orderRefreshEnabled == enabled }
