/*
 * Saves a phone number to the user model and reports the outcome twice, once through one-shot
 * LiveData events and once through shared flows. submitPhoneNumber writes the new prefix and
 * number into the repository's model at once, then updates the user on the IO dispatcher. On
 * success it posts true, emits on loadingFlow and clears the prompt setting. On failure it
 * restores the old values, posts and emits the error, and posts false.
 */
package app.postpurchase.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.UserRepository
import app.ui.event.SingleEvent
import com.adyen.checkout.card.internal.ui.view.f_2
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.config.SettingsStore
import tracking.EventTrackingManager

class PhonePromptViewModel(
    val userRepository: UserRepository,
    eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    private val loadingState = f_2.s(0)
    private val errorState = f_2.s(1)

    /** The save's outcome, once per save: true when saved (the fragment's result handler moves on). */
    @Suppress("UNCHECKED_CAST")
    val isLoading: LiveData<SingleEvent<Boolean>>
        get() = loadingState.value as LiveData<SingleEvent<Boolean>>

    /** A failed save's error, once per failure. */
    @Suppress("UNCHECKED_CAST")
    val hasError: LiveData<SingleEvent<Throwable>>
        get() = errorState.value as LiveData<SingleEvent<Throwable>>

    /**
     * With no replay and no buffer, emit suspends until every subscriber has taken the error, and
     * an error sent while nobody collects is dropped.
     */
    private val errorChannel = MutableSharedFlow<Throwable>(0)
    val errorFlow: SharedFlow<Throwable> = errorChannel.asSharedFlow()

    /**
     * The same defaults apply, so a true emitted before the fragment collects is lost, while the
     * LiveData event still keeps its value.
     */
    private val loadingChannel = MutableSharedFlow<Boolean>()
    val loadingFlow: SharedFlow<Boolean> = loadingChannel.asSharedFlow()

    fun submitPhoneNumber(prefix: String, number: String) {
        // updateUser takes no arguments, so the new values go into the model before it runs; the
        // old ones are kept for rollback.
        val userData: UserData = userRepository.getModel()
        val currPrefix = userData.phoneCountryCode
        val currNumber = userData.phoneNumber
        userData.phoneCountryCode = prefix
        userData.phoneNumber = number
        viewModelScope.launch(Dispatchers.IO) {
            val result = userRepository.updateUser()
            if (result.isSuccess) {
                (loadingState.value as MutableLiveData<SingleEvent<Boolean>>).postValue(SingleEvent(true))
                loadingChannel.emit(true)
                // The flag is cleared only after a successful update, once both notices have been
                // sent.
                SettingsStore.setShowPhonePrompt(false)
            } else {
                result.exceptionOrNull()?.let { error ->
                    // Restore the previous phone values when the update fails
                    userData.phoneCountryCode = currPrefix
                    userData.phoneNumber = currNumber
                    (errorState.value as MutableLiveData<SingleEvent<Throwable>>).postValue(SingleEvent(error))
                    errorChannel.emit(error)
                    (loadingState.value as MutableLiveData<SingleEvent<Boolean>>).postValue(SingleEvent(false))
                }
            }
        }
    }
}
