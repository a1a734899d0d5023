/*
 * Suspends while the view model's orderDao fetches the given brief order.
 */
package app.order.actions

import com.app.tgtg.model.remote.brief.BriefOrder

class BriefOrderFetchCoroutine(
	private val viewModel: OrderViewModel,
	private val order: BriefOrder
) {
	suspend operator fun invoke() {
		viewModel.orderDao.fetchBriefOrder(order)
	}
}
