package app.order.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.FlowCollector

/** Reads the order's state again from the server (the screen's refresh). */
class OrderStatusLoader(private val viewModel: OrderViewModel) {
    suspend operator fun invoke() {
        viewModel.order.value?.let { updateOrderState(viewModel, it) }
    }
}

/** Loads the screen's order again, with all that comes with it. */
class OrderSyncLoader(private val viewModel: OrderViewModel) {
    suspend operator fun invoke() {
        val orderId = viewModel.order.value?.orderId ?: viewModel.orderIdArgument()
        if (orderId == null) {
            OrderIdErrorEmitter(viewModel)()
        } else {
            OrderLoadJob(viewModel, orderId).run()
        }
    }
}

/** The owner takes back the invitation to collect the order: the server disables it. */
class DeactivateInvitationLoader(private val viewModel: OrderViewModel) {
    suspend operator fun invoke() {
        val order = viewModel.order.value ?: return
        val invitationId = order.invitationId ?: return
        viewModel.loading.value = true
        viewModel.orderApi.disableInvitation(invitationId)
            .onSuccess {
                val updated = order.copy(invitationId = null)
                viewModel.orderDao.saveOrder(updated)
                viewModel.applyOrder(updated)
            }
            .onFailure { viewModel.errorFlow.value = it }
        viewModel.loading.value = false
    }
}

/** The friend hands the order back to its owner: the server marks the invitation regretted. */
class SendInvitationBackLoader(
    private val viewModel: OrderViewModel,
    private val invitationId: String,
    private val order: Order,
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true
        viewModel.orderApi.regretInvitation(invitationId)
            .onSuccess {
                viewModel.orderDao.updateState(OrderState.CANCELLED, order.orderId)
                viewModel.orderStateFlow.emit(OrderState.CANCELLED)
            }
            .onFailure { viewModel.errorFlow.value = it }
        viewModel.loading.value = false
    }
}

/** The recipient accepts the invitation: the order is theirs to collect. */
suspend fun acceptInvitationJob(viewModel: OrderViewModel, invitation: Invitation) {
    viewModel.loading.value = true
    viewModel.orderApi.acceptInvitation(invitation.id)
        .onSuccess { accepted ->
            viewModel.invitationReceived.value = null
            InvitationRecipientLoader(viewModel, accepted.id, true)()
        }
        .onFailure { viewModel.errorFlow.value = it }
    viewModel.loading.value = false
}

/**
 * Loads the order an invitation is for, as its recipient sees it; accepted tells that the
 * recipient has just accepted it (the order is then stored as one of theirs).
 */
class InvitationRecipientLoader(
    private val viewModel: OrderViewModel,
    private val invitationId: String,
    private val accepted: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true
        viewModel.orderApi.getOrderByInvitation(invitationId)
            .onSuccess { order ->
                if (accepted) {
                    viewModel.orderDao.saveOrder(order)
                }
                viewModel.isInvitationFlow = true
                viewModel.applyOrder(order)
            }
            .onFailure { viewModel.errorFlow.value = it }
        viewModel.loading.value = false
    }
}

/** Loads an order that its owner offered for collection or delegated, by the invitation's side. */
suspend fun loadCollectionOrder(viewModel: OrderViewModel, orderId: String) {
    viewModel.api.fetchInvitation(orderId).onSuccess { invitation ->
        viewModel.invitationReceived.value = viewModel.invitationReceived.value
            ?: com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse(invitation, null)
    }
}

/** Closes the sheet that asks to disable the invitation. */
@OptIn(ExperimentalMaterial3Api::class)
class DismissDisableInvitationSheet(
    private val sheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        sheetState.hide()
        openBottomSheet.value = false
    }
}

/** Closes the sheet that asks to hand the order back. */
@OptIn(ExperimentalMaterial3Api::class)
class DismissSendInvitationBackSheet(
    private val sheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        sheetState.hide()
        openBottomSheet.value = false
    }
}

/** Reloads the screen's order after a screen it opened has asked for it (result code 11). */
class SurpriseBagReloadJob(private val activity: SurpriseBagOrderActivity) {
    suspend fun run() {
        OrderSyncLoader(activity.viewModel)()
    }
}

/** Hands each state the order reaches to the screen (ActivityEventEmitter's state branch). */
class OrderStateCollector(private val activity: SurpriseBagOrderActivity) : FlowCollector<OrderState?> {
    override suspend fun emit(value: OrderState?) {
        ActivityEventEmitter(1, activity).emit(value)
    }
}
