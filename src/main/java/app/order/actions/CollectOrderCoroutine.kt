/*
 * Marks an order as collected through the repository, then publishes the result to the view model,
 * caches it and sends the pickup analytics. It may also add loyalty stamps and schedule
 * showAfterDelay. On failure it emits the error on eventFlow.
 */
package app.order.actions

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import app.config.SettingsStore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun collectOrderCoroutine(
	vm: OrderViewModel,
	orderId: String,
	isListView: Boolean,
	method: String
) {
	// Loading is set before the suspending call and cleared on both the success and the failure
	// branch.
	vm.loading.value = true
	val result = vm.orderRepository.collect(orderId, isListView, null)
	result.fold({ order ->
		vm.donationState.value = order
		vm.redeemState.value = order.state
		vm.loading.value = false
		vm.orderCache.save(order)
		vm.track(
			AnalyticsScreen.OTHER_PURCHASE_COLLECTED, mapOf(
				AnalyticsParam.ITEM_TYPE to order.orderType,
				AnalyticsParam.COLLECTION_TYPE to vm.collectionType(),
				AnalyticsParam.PICKUP_WINDOW_START_SECOND to order.pickupInterval?.pickupWindowStartSecond,
				AnalyticsParam.ORDER_ID to order.orderId,
				AnalyticsParam.STATE to order.state,
				AnalyticsParam.METHOD to method,
			)
		)
		vm.track(AnalyticsScreen.CORE_PICKUP_COMPLETED, null)
		val userRepo = vm.userRepository
		if (userRepo.getUser().mobileUserLoyaltyCard != null) {
			val settings = SettingsStore.settings
			val isBusiness = settings.getBoolean("isBusinessMode", false)
			// Add the collected quantity to the loyalty stamps, capped at 9
			if (!isBusiness && userRepo.loyaltyStampCount() <= 8) {
				// The quantity comes from vm.order, not from the collected order, and counts as 0
				// when null; for example, 7 stamps plus quantity 3 gives 10, which is cut to 9.
				var totalStamps = userRepo.loyaltyStampCount() + (vm.order.value?.quantity ?: 0)
				if (totalStamps > 9) {
					totalStamps = 9
				}
				// The stamp write happens at most once per view model, but showAfterDelay still
				// launches on each qualifying success.
				if (!vm.loyaltyStampsSet) {
					userRepo.getUser().mobileUserLoyaltyCard?.loyaltyStamps = totalStamps
					vm.loyaltyStampsSet = true
				}
				vm.viewModelScope.launch { showAfterDelay(vm) }
			}
		}
	}, { throwable ->
		vm.loading.value = false
		vm.eventFlow.emit(throwable)
	})
}
