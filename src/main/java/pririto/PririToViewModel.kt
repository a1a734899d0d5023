package pririto

import tracking.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contact.ContactUsReason
import kotlinx.coroutines.launch
import app.ui.event.SingleEvent
import app.coroutine.ContactUsRepository
import repository.UserRepository

class PririToViewModel(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val contactUsRepository: ContactUsRepository
) : ViewModel() {
    /**
     * Loading is set to false before either an error or a success is posted.
     */
    val submitLoading = MutableLiveData<SingleEvent<Boolean>>()
    val submitError = MutableLiveData<SingleEvent<Throwable>>()
    val submitSuccess = MutableLiveData<SingleEvent<Boolean>>()
    /**
     * Form values start as empty strings and are never null.
     */
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var phoneNumber: String = ""
    var message: String = ""
    /** The phone's country code, without its "+". */
    var countryCode: String = ""
    /** The suggested store's name, Instagram handle and website (the store-suggestion form's). */
    var storeName: String = ""
    var instagram: String = ""
    var website: String = ""

    /**
     * Sends the recommended store to support: the form's values, as "label = value" pairs joined by
     * ", " (the phone as "+" with the country code and the number), after the message, from the
     * e-mail given. Loading is posted first; [submitSupportRequest] posts the outcome.
     */
    fun submitStore() {
        submitLoading.value = SingleEvent(true)
        val phone = if (phoneNumber.isNotEmpty()) "+$countryCode$phoneNumber" else ""
        val details = listOf("First name" to firstName, "Last name" to lastName, "Email" to email, "Phone" to phone,
            "Store name" to storeName, "Instagram" to instagram, "Website" to website)
            .filter { it.second.isNotEmpty() }
            .joinToString(", ") { "${it.first} = ${it.second}" }
        val text = if (message.isNotEmpty()) "$message, $details" else details
        viewModelScope.launch {
            submitSupportRequest(email, text, ContactUsReason.STORE_SUGGESTION, this@PririToViewModel)
        }
    }

    /**
     * Sends a store suggestion to support: [title] (the request type's) over [body], from the
     * user's e-mail, under [reason]; the outcome is posted as [submitStore]'s is.
     */
    fun onSubmitReviewButtonTapped(title: String, reason: ContactUsReason, body: String) {
        submitLoading.value = SingleEvent(true)
        viewModelScope.launch {
            submitSupportRequest(userRepository.getUser().email.orEmpty(), "$title\n$body", reason, this@PririToViewModel)
        }
    }
}
