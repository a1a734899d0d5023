/*
 * Top-level suspend helper that builds a consumer support request from the e-mail, message and
 * reason, with e-mail contact requested, and sends it. The outcome is reported through the given
 * view model's LiveData. Loading is cleared in both outcomes. On success a "Recommendation"
 * store-submit event is tracked before submitSuccess fires; on failure the throwable goes to
 * submitError.
 */
package pririto

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import contact.ContactUsReason
import app.ui.event.SingleEvent


    suspend fun submitSupportRequest(
        email: String,
        message: String,
        contactUsReason: ContactUsReason,
        viewModel: PririToViewModel
    ) {
        val supportRequest =
            ConsumerSupportRequest(
                consumerEmailId = email,
                message = message,
                contactReason = contactUsReason,
                shouldContactEmail = true,
            )

        // The results are set through value, which LiveData allows only on the main thread; both
        // callers launch this from viewModelScope, whose default dispatcher is the main one.
        viewModel.contactUsRepository.sendSupportRequest(supportRequest)
        .onSuccess {
            viewModel.submitLoading.value = SingleEvent(false)
            viewModel.eventTrackingManager.trackEvent(
                AnalyticsScreen.ACTION_STORE_SUBMIT,
                AnalyticsParam.TYPE,
                "Recommendation"
            )
            viewModel.submitSuccess.value = SingleEvent(true)
        }.onFailure {
            viewModel.submitLoading.value = SingleEvent(false)
            viewModel.submitError.value = SingleEvent(it)
        }
    }
