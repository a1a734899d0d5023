package app.hilt.purchase

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2

/**
 * The purchase success screen's callbacks, by kind: 0 the card's scale animation has ended (the
 * share scene comes in), 1 a manufacturer item arrived, 2 the charity layout's Next, 4 the item
 * card (the flow skips to its end, which opens the manufacturer's page), 5 the share scene's
 * Continue. Next and Continue move the post-purchase flow on to its next prompt.
 */
class FragmentCallback(private val fragment: PurchaseSuccessFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.showShareScene()
            1 -> fragment.item = value as BaseItemMnuV2
            2 -> fragment.getPurchaseViewModel().navigateNext(false)
            4 -> fragment.getPurchaseViewModel().navigateNext(true)
            5 -> fragment.getPurchaseViewModel().navigateNext(false)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
