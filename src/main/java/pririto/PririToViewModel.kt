package pririto

import tracking.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
}
