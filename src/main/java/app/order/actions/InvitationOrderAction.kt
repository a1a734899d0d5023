/*
 * Bundles three invitation order handlers into one function object chosen by caseIndex: 0 goes
 * back and tracks a decline with the related order id, 1 shows the invitation's order data, and
 * any other index opens that order's store when a store id exists. The secondary constructor fixes
 * the index at 2, and returning Any lets the branches' differing results share one when.
 */
package app.order.actions

import androidx.compose.runtime.MutableState
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse

internal class InvitationOrderAction(
    private val activity: SurpriseBagOrderActivity,
    private val invitationOrder: MutableState<InvitationFromDeeplinkResponse?>,
    private val caseIndex: Int,
) : () -> Any {
    constructor(invitationOrder: MutableState<InvitationFromDeeplinkResponse?>, activity: SurpriseBagOrderActivity):
            this(activity, invitationOrder, 2)

    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            activity.onBackPressedDispatcher.onBackPressed()
            activity.viewModel.track(AnalyticsScreen.ACTION_INVITATION_DECLINED, mapOf(
                AnalyticsParam.ORDER_ID to invitationOrder.value?.invitation?.relatedEntityId
            ))
        }
        1 -> activity.showInvitationOrder(orderData = invitationOrder.value?.orderDataForInvitation)
        else -> {
            invitationOrder.value?.orderDataForInvitation?.let { it.storeInfo?.storeId?.let { it1 ->
                activity.openStore(
                    it1)
            } }
            Unit
        }
    }
}
