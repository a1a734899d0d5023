/*
 * Fetches the invitation for orderId while loading shows true. On success it clears the order's
 * invitation and reminder calendar notifications, updates and deletes the invitation by its id,
 * and then emits loading false and done true.
 */
package app.order.actions

import com.app.tgtg.model.remote.order.Order

class InvitationUpdateCoroutine(
	private val viewModelOwner: OrderViewModel,
	private val orderId: String,
	private val order: Order
) {
	suspend operator fun invoke() {
		viewModelOwner.loading.emit(true)
		val invitationResult = viewModelOwner.api.fetchInvitation(orderId)
		if (!invitationResult.isFailure) {
			val invitation = invitationResult.getOrThrow()
			viewModelOwner.repository.clearInvitationAndReminderCalendarNotifications(
				order.calendarEventId,
				order.orderId
			)
			viewModelOwner.orderDao.updateInvitation(invitation.id)
			viewModelOwner.converters.deleteInvitation(invitation.id)
			viewModelOwner.loading.emit(false)
			viewModelOwner.done.emit(true)
		}
		// On failure, only loading is reset and done is not emitted.
		if (invitationResult.exceptionOrNull() != null) {
			viewModelOwner.loading.emit(false)
		}
	}
}
