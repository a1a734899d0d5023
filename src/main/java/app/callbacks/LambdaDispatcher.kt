package app.callbacks

import androidx.lifecycle.Observer
import app.core.ItemViewUtils
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/**
 * The purchase success screen's observers, by kind: 0 the offered item is in (the screen is
 * ready), 1 loading it failed (the error shows as a toast).
 */
class LambdaDispatcher(private val fragment: PurchaseSuccessFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.isReady = true
            1 -> (value as? Throwable)?.let { ItemViewUtils.showError(fragment.requireContext(), it) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
