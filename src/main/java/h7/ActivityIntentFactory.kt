package h7

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/** Follows the shares the purchase success screen starts: back on the screen, its buttons take taps again. */
class ActivityIntentFactory(private val fragment: PurchaseSuccessFragment) {
    fun resume() {
        fragment.shareButtons.forEach { it.isClickable = true }
    }
}
