package accountdetails

// Saves the current user data, then refreshes it; the first failure is posted and onComplete runs
suspend fun refreshUserData(owner: AccountViewModel, onComplete: Runnable) {
	try {
		val data = owner.userRepository.getUser()
		owner.saveUserData(data)
	} catch (e: Throwable) {
		owner.mutableState.value = e
		onComplete.run()
		return
	}
	try {
		// onComplete runs only on failure. A successful refresh never calls it.
		owner.fetchUserData()
	} catch (e: Throwable) {
		owner.mutableState.value = e
		onComplete.run()
	}
}
