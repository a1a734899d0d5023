package app.coroutine

import app.api.ApiService
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order

class OrderApi(private val apiService: ApiService) {

    /** The order as the server has it, not stored on the device. */
    suspend fun getOrder(orderId: String): Result<Order> = apiService.getOrder(orderId).map { it.order }

    /** The invitation to collect the order (the one its owner sent). */
    suspend fun fetchInvitation(orderId: String): Result<Invitation> = apiService.getInvitationOrder(orderId)

    /** The invitation an invitation link names, with what the link's recipient may see of its order. */
    suspend fun fetchInvitationFromDeeplink(invitationExternalId: String): Result<InvitationFromDeeplinkResponse> =
        apiService.getInvitationFromDeeplink(invitationExternalId)

    /** Creates the order's invitation, or enables it again once disabled. */
    suspend fun sendInvitation(orderId: String): Result<Invitation> = apiService.createOrEnableInvitation(orderId)

    suspend fun disableInvitation(invitationId: String): Result<Invitation> = apiService.disableInvitation(invitationId)

    /** The recipient hands the order back to its owner. */
    suspend fun regretInvitation(invitationId: String): Result<Invitation> = apiService.regretInvitation(invitationId)

    suspend fun acceptInvitation(invitationExternalId: String): Result<Invitation> =
        apiService.acceptInvitation(invitationExternalId)

    /** The order an invitation is for, as its recipient sees it. */
    suspend fun getOrderByInvitation(invitationId: String): Result<Order> =
        apiService.getOrderByInvitation(invitationId).map { it.order }
}
