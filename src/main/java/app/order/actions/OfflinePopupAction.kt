/*
 * Handles the two confirm actions of the invitation bottom sheets, chosen by caseIndex: 0
 * deactivates an invitation, any other index sends one back. Each first checks connectivity. When
 * offline, it only sets showOfflinePopup to the matching popup type. When online, it launches the
 * loader on viewModelScope and records two tracking events. In both cases the sheet dismissal is
 * launched on the given scope afterwards, so the sheet closes whether or not a request was
 * started.
 */
package app.order.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import app.core.ItemViewUtils
import app.loyalty.OfflinePopupType
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class OfflinePopupAction(
    private val activity: SurpriseBagOrderActivity,
    private val showOfflinePopup: MutableState<OfflinePopupType>,
    private val scope: CoroutineScope,
    private val genericSheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() { when (caseIndex) {
        0 -> {
            if (!ItemViewUtils.isOnline(activity)) {
                showOfflinePopup.value = OfflinePopupType.DISABLE_INVITATION
            } else {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { DeactivateInvitationLoader(viewModel)() }
                activity.viewModel.track(AnalyticsScreen.ACTION_DEACTIVATE_INVITATION, mapOf(
                    AnalyticsParam.ORDER_ID to activity.viewModel.orderState.value?.orderId
                ))

                activity.viewModel.track(AnalyticsScreen.BRAZE_ACTION_DELEGATION_OWNER_RETURNED, null)
            }
            scope.launch { DismissDisableInvitationSheet(genericSheetState, openBottomSheet)() }
            Unit
        }
        else -> {
            if (!ItemViewUtils.isOnline(activity)) {
                showOfflinePopup.value = OfflinePopupType.GENERIC
            } else {
                val viewModel = activity.viewModel
                // Nothing is sent when there is no order or it has no invitation id, yet the
                // tracking below still runs, reporting a null order id if the order is absent.
                viewModel.orderState.value?.let { order ->
                    order.invitationId?.let { invitationId ->
                        viewModel.viewModelScope.launch {
                            SendInvitationBackLoader(viewModel, invitationId, order)()
                        }
                    }
                }
                activity.viewModel.track(AnalyticsScreen.ACTION_SEND_INVITATION_BACK, mapOf(
                    AnalyticsParam.ORDER_ID to activity.viewModel.orderState.value?.orderId
                ))
                activity.viewModel.track(AnalyticsScreen.BRAZE_ACTION_DELEGATION_COLLECTOR_RETURNED, null)
            }
            scope.launch { DismissSendInvitationBackSheet(genericSheetState, openBottomSheet)() }
            Unit
        }
    }
    }
}
