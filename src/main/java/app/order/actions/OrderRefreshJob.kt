package app.order.actions

import app.order.OrderViewModel

/**
 * Suspends via awaitState until orderRefreshEnabled equals the requested enabled value.
 */
suspend fun orderRefreshJob(viewModel: OrderViewModel, enabled: Boolean) =
    viewModel.dataStore.awaitState { it.orderRefreshEnabled == enabled }
