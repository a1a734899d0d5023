package app.callbacks

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import h7.ActivityIntentFactory

/** Lazily made pieces of a fragment, by kind: 24 the purchase success screen's share tracker. */
class FragmentProvider(private val fragment: PurchaseSuccessFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        24 -> ActivityIntentFactory(fragment)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
