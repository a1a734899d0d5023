package app.hilt.purchase

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/** Runs on the UI thread at the share scene's transition end: kind 3 shows the Continue button. */
class ItemViewModelImpressions(private val fragment: PurchaseSuccessFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> if (fragment.view != null) PurchaseSuccessFragment.showShareButton(fragment)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
