/*
 * Holds the user repository, tracking manager and rewards store for the account screens, plus the
 * LiveData they read. A failure from saving or refreshing the user is written into state as the
 * Throwable itself. refreshUserData reaches the internal members from outside the class.
 */
package accountdetails

import analytics.AnalyticsScreen
import tracking.EventTrackingManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.tgtg.model.remote.UserData

import app.coroutine.RewardsStore
import repository.UserRepository

class AccountViewModel(
	internal val userRepository: UserRepository,
	internal val eventTrackingManager: EventTrackingManager,
	val specialRewardRepository: RewardsStore,
) : ViewModel() {

	/** The settings the server keeps for the user (the blog's address). */
	val configProvider: UserRepository get() = userRepository

	/**
	 * Written with setValue, so its callers must resume on the main thread, or the write throws.
	 */
	internal val mutableState = MutableLiveData<Any?>()
	val state: MutableLiveData<Any?> get() = mutableState

	/**
	 * The LiveData is created the first time events is read.
	 */
	private val lazyEvents = lazy { MutableLiveData<Any?>() }
	val events: MutableLiveData<Any?> get() = lazyEvents.value

	val logoutState = MutableLiveData<Any?>()

	/**
	 * Only a failed Result is recorded; a success leaves state untouched.
	 */
	internal suspend fun saveUserData(data: UserData) {
		val result = userRepository.updateUser(data)
		val error = result.exceptionOrNull()
		if (error != null) mutableState.value = error
	}

	/**
	 * Here failure arrives as a thrown Exception rather than a Result. CancellationException is an
	 * Exception, so a cancelled refresh is stored in state too.
	 */
	internal suspend fun fetchUserData() {
		try {
			userRepository.refreshUser()
		} catch (e: Exception) {
			mutableState.value = e
		}
	}

	/** Ends the session at the server and on the device. */
	suspend fun logout() = userRepository.logout()

	fun trackEvent(event: AnalyticsScreen, map: Map<*, *>) {
		eventTrackingManager.trackEvent(event, map)
	}
}
