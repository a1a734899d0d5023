package app.coroutine

import app.api.ApiService
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/**
 * Reads the user's profile page from the server.
 */
class ProfileRepository(private val apiService: ApiService) {

    suspend fun getProfilePage(): Result<ProfilePageResponse> = apiService.getProfilePage()
}
