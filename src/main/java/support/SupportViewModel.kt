package support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contactus.ContactUsEntryData
import app.coroutine.ContactUsRepository
import app.order.room.OrderItemDao
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import contact.ContactUsReason
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import orders.OrderRepository
import tracking.EventTrackingManager

/** The contact form's (ContactUsActivity's) state: what it was opened about and its request. */
class SupportViewModel(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val contactUsRepository: ContactUsRepository,
    val orderRepository: OrderRepository,
    val cartDao: OrderItemDao,
) : ViewModel() {

    /** The form's subject, the extra "entryData"; none for a message about nothing in particular. */
    val entryData: ContactUsEntryData = savedStateHandle.get<ContactUsEntryData>("entryData") ?: ContactUsEntryData()

    /** The files attached to the request, in the order of their views on the form. */
    val attachments: MutableList<android.net.Uri> = mutableListOf()

    /** A request is on its way. */
    val sending = MutableStateFlow(false)

    /** Null until the server answered the last request; then whether it took it. */
    val sent = MutableStateFlow<Boolean?>(null)

    /**
     * Sends the message to support from [email] for [reason], with the order it is about as
     * "order = id" after the message (the request has no field of its own for it).
     */
    fun sendRequest(email: String, reason: ContactUsReason, message: String) {
        sending.value = true
        val text = entryData.orderId?.let { "$message, order = ${it.value}" } ?: message
        viewModelScope.launch {
            val result = contactUsRepository.sendSupportRequest(ConsumerSupportRequest(email, text, reason, shouldContactEmail = true))
            sending.value = false
            sent.value = result.isSuccess
        }
    }
}
