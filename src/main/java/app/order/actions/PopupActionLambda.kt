/*
 * Holds several popup button handlers in one function object, chosen by kind, so a popup can take
 * any of them as a () -> Unit. The branches act on the activity's order view model and on the
 * shared open state, which may hold a Boolean or an OfflinePopupType.
 */
package app.order.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsScreen
import app.core.ItemViewUtils
import app.loyalty.OfflinePopupType
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.launch

class PopupActionLambda(val activity: SurpriseBagOrderActivity, val open: MutableState<Any?>, val kind: Int) :
	() -> Unit {
	/**
	 * Without a kind the handler uses 3, which only closes the popup and marks the confirmation as
	 * shown.
	 */
	constructor(open: MutableState<Any?>, activity: SurpriseBagOrderActivity) : this(activity, open, 3)

	override operator fun invoke() {
		val vm: OrderViewModel
		when (kind) {
			0 -> {
				vm = activity.orderViewModel()
				vm.logEvent("Late_Confirmation")
				open.value = false
				activity.confirmedPopupShown = true
			}
			1 -> {
				vm = activity.orderViewModel()
				vm.cancel()
				open.value = false
			}
			2 -> {
				// The invitation flow updates the current order's state; otherwise the order is
				// fetched by its invitationId, and nothing launches when either is null.
				if (activity.orderViewModel().isInvitationFlow) {
					vm = activity.orderViewModel()
					vm.order.value?.let {
						vm.viewModelScope.launch { updateOrderState(vm, it) }
					}
				} else {
					vm = activity.orderViewModel()
					vm.order.value?.let { order ->
						order.invitationId?.let { vm.viewModelScope.launch { fetchOrder(vm, it) } }
					}
				}
				open.value = false
				activity.confirmedPopupShown = true
			}
			3 -> {
				open.value = false
				activity.confirmedPopupShown = true
			}
			4 -> {
				vm = activity.orderViewModel()
				vm.cancel()
				open.value = false
			}
			5 -> {
				vm = activity.orderViewModel()
				vm.track(AnalyticsScreen.ACTION_REMIND_ME_BUTTON, null)
				open.value = true
			}
			else -> if (!ItemViewUtils.isOnline(activity)) {
				open.value = OfflinePopupType.GENERIC
			} else {
				vm = activity.orderViewModel()
				vm.invitationResponse.value?.invitation?.let {
					vm.viewModelScope.launch { acceptInvitationJob(vm, it) }
				}
			}
		}
	}
}
