/*
 * Holds the donation screen's services and the item being donated.
 */
package app.donation.ui

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import app.api.ApiService
import tracking.EventTrackingManager
import app.payment.PaymentRepository

class DonationViewModel(
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
    val paymentRepository: PaymentRepository
) : ViewModel() {

    /**
     * Reading this before ItemFetcher stores an item throws UninitializedPropertyAccessException.
     */
    lateinit var donation: BasicItem
}
