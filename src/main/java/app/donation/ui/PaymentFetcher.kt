/*
 * Delegates loading payment methods to the view model's payment repository.
 */
package app.donation.ui

class PaymentFetcher(
    private val viewModel: DonationViewModel
) {

    suspend fun fetch() = viewModel.paymentRepository.fetchPaymentMethods()
}
