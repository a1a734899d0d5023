/*
 * Resolves an invitation fetched by deeplink id into an outcome on the shared InvitationViewModel,
 * emitting loading around the request. A successful result is routed by invitation state and by
 * comparing sender and recipient with the current user's id: open the related order, emit the
 * invitation, launch a recipient load, or report it unavailable. A failed result holding an
 * ApiException is mapped by its code, and any other exception goes to the errors flow.
 */
package app.order.actions

import com.app.tgtg.model.remote.invitation.InvitationState
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsScreen
import app.network.ApiException
import kotlinx.coroutines.launch

internal class InvitationFromDeeplinkLoader(
    private val viewModel: InvitationViewModel,
    private val deeplinkId: String,
) {
    /**
     * Every branch of a successful response clears loading itself and returns early, so the final
     * emit only runs for failures.
     */
    suspend operator fun invoke() {
        viewModel.loading.emit(true)
        val safeResponse = viewModel.api.fetchInvitationFromDeeplink(deeplinkId)
        safeResponse.getOrNull()?.let { response ->
            if (response.invitation?.state == InvitationState.PENDING) {
                // A pending invitation the current user sent opens its related order directly;
                // anyone else receives it as an invitation.
                if (response.invitation!!.sender == viewModel.userRepository.user.userId) {
                    viewModel.openOrder(response.invitation!!.relatedEntityId)
                } else {
                    viewModel.invitationReceived.emit(response)
                }
            } else {
                // Not pending: the recipient's load is launched on viewModelScope and not awaited,
                // so the two flags below are cleared before it finishes.
                if (response.invitation?.recipient == viewModel.userRepository.user.userId) {
                    val invitationId = response.invitation!!.id
                    viewModel.viewModelScope.launch {
                        InvitationRecipientLoader(viewModel, invitationId, false)()
                    }
                    viewModel.invitationPromptPending = false
                    viewModel.invitationNoticePending = false
                } else if (response.invitation?.sender == viewModel.userRepository.user.userId) {
                    viewModel.openOrder(response.invitation!!.relatedEntityId)
                } else {
                    viewModel.invitationUnavailable.emit(true)
                    viewModel.track(AnalyticsScreen.SCREEN_ERROR_INVITATION_RECEIVED, null)
                }
            }
            viewModel.loading.emit(false)
            return
        }

        (safeResponse.exceptionOrNull() as? ApiException)?.let { e ->
            when(e.code) {
                "ENTITY_NOT_FOUND" -> {
                    viewModel.invitationUnavailable.emit(true)
                }
                "ENTITY_NOT_FOUND_IN_REGION" -> {
                    viewModel.regionNotFound.emit(true)
                    viewModel.track(AnalyticsScreen.SCREEN_ERROR_INVITATION_RECEIVED, null)
                }
                else -> {
                    viewModel.errors.emit(e)
                }
            }
        } ?: run {
            val exception = safeResponse.exceptionOrNull()?: return
            viewModel.errors.emit(exception)
        }

        viewModel.loading.emit(false)
    }
}
