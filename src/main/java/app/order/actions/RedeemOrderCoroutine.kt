/*
 * Fetches an order and, only if the server reports it as redeemed, publishes it to the view model,
 * caches it and sends the redemption analytics events. Otherwise it emits ORDER_NOT_REDEEMABLE.
 */
package app.order.actions

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import app.ui.UiEvent
import com.app.tgtg.model.remote.order.OrderState

internal suspend fun redeemOrderCoroutine(vm: OrderViewModel, orderId: String, source: String) {
	val result = vm.orderApi.getOrder(orderId)
	result.fold({ order ->
		if (order.state == OrderState.REDEEMED) {
			val purchaseOrder = order.copy(state = OrderState.REDEEMED)
			vm.donationState.value = purchaseOrder
			vm.redeemState.value = OrderState.REDEEMED
			vm.orderCache.save(purchaseOrder)
			val orderType = order.orderType
			vm.track(
				AnalyticsScreen.OTHER_PURCHASE_COLLECTED, mapOf(
					AnalyticsParam.ITEM_TYPE to orderType,
					AnalyticsParam.COLLECTION_TYPE to vm.collectionType(),
					AnalyticsParam.PICKUP_WINDOW_START_SECOND to purchaseOrder.pickupInterval?.pickupWindowStartSecond,
					AnalyticsParam.ORDER_ID to purchaseOrder.orderId,
					AnalyticsParam.STATE to purchaseOrder.state,
					AnalyticsParam.METHOD to source,
				)
			)
			vm.track(AnalyticsScreen.BRAZE_CORE_DELEGATION_COLLECTOR_PURCHASE_REDEEMED, null)
			vm.track(AnalyticsScreen.CORE_PICKUP_COMPLETED, null)
		} else {
			vm.eventFlow.emit(UiEvent("ORDER_NOT_REDEEMABLE", null, null))
		}
		// This runs after both the redeemed and the not-redeemed branch, so loading clears even
		// when the UiEvent is emitted.
		vm.loading.value = false
	}, { exception ->
		vm.loading.value = false
		vm.eventFlow.emit(exception)
	})
}
