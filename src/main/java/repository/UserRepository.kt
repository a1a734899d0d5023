package repository

import app.api.ApiService
import com.app.tgtg.model.remote.UserData

/**
 * The signed-in user's data. It keeps the copy last sent to or read from the server; screens read
 * and change that copy, then send it with updateUser.
 */
class UserRepository(private val apiService: ApiService) {

    var user: UserData = UserData()
        private set

    fun getUserData(): UserData = user

    fun getModel(): UserData = user

    /**
     * Sends data (by default the kept copy) to the server and keeps what the server returns.
     */
    suspend fun updateUser(data: UserData = user): Result<UserData> =
        apiService.updateUser(data).onSuccess { user = it }

    /**
     * Sends the kept copy again and keeps the server's answer; a failure is thrown to the caller.
     */
    suspend fun refreshUser() {
        updateUser().getOrThrow()
    }
}
