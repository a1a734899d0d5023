package app.coroutine

import app.api.ApiService
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse

/**
 * Sends the user's support requests to the server.
 */
class ContactUsRepository(private val apiService: ApiService) {
    /** Sends a consumer's support request (a store recommended among them). */
    suspend fun sendSupportRequest(request: ConsumerSupportRequest): Result<ConsumerSupportResponse> =
        apiService.createConsumerSupportRequest(request)
}
