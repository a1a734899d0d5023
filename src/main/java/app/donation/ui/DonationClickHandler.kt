package app.donation.ui

import callback.ActivityCallback
import checkout.CheckoutDialogs
import android.view.View
import android.widget.Button
import com.app.tgtg.activities.donations.DonationActivity
import databinding.ActivityDonationBinding

// Kind 0 closes the screen; any other kind opens the donation checkout.
class DonationClickHandler(
    private val activity: DonationActivity,
    private val kind: Int
) : (View) -> Unit {

    /**
     * Kind is checked on every click, so one handler type serves both the close control and the
     * checkout button.
     */
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // screen closes.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val binding: ActivityDonationBinding = activity.binding
                (binding.btnPositive as Button).isEnabled = false
                // Reading this before ItemFetcher has stored an item throws
                // UninitializedPropertyAccessException.
                val donation = activity.viewModel.donation
                // A donation's checkout: the payment sheet it leads to ends at the donation success.
                CheckoutDialogs.newInstance(
                    donation,
                    "donation",
                    "adyencheckout://donation.example",
                    null,
                    true,
                    ActivityCallback(activity, 1),
                ).show(activity.supportFragmentManager, "CHECKOUT")
            }
        }
    }
}
