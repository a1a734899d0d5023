package callback

import app.listener.CompletionListener
import com.app.tgtg.activities.donations.DonationActivity

/**
 * The donation screen's callbacks, by kind: 1 is told when the donation's checkout (or the payment
 * sheet it led to) goes away, and makes the donate button work again.
 */
class ActivityCallback(
    private val activity: DonationActivity,
    private val kind: Int
) : CompletionListener {

    override fun onComplete() {
        if (kind == 1) {
            activity.binding.btnPositive.isEnabled = true
        }
    }
}
