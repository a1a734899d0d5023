package app.callbacks

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.core.DateFormatUtils
import app.core.ItemViewUtils
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import items.FlashSalesItemViewHolder

/**
 * The post-purchase screens' callbacks, by kind: the purchase success screen's observers, 0 the
 * offered item is in (the screen is ready), 1 loading it failed (the error shows as a toast); 21 the
 * e-mail prompt's address was taken (the order's confirmation sent): the flow moves on; 22 the
 * notification explanation's settings dialog (below API 33): the app's notification settings open
 * and the flow moves on. 15, a flash-sale card's countdown tick (items.FlashSalesAdapter): the
 * card's timer shows the time left.
 */
class LambdaDispatcher(private val captured: Any, private val kind: Int) : Observer<Any?>, () -> Unit, (Long) -> Unit {
    private val fragment get() = captured as Fragment

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (fragment as PurchaseSuccessFragment).isReady = true
            1 -> (value as? Throwable)?.let { ItemViewUtils.showError(fragment.requireContext(), it) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    override fun invoke() {
        when (kind) {
            21 -> (fragment as EmailPromptFragment).postPurchaseViewModel.value.finish(false)
            22 -> {
                val explanation = fragment as NotificationExplanationFragment
                explanation.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, explanation.requireContext().packageName),
                )
                explanation.viewModel.value.completeNotificationStep(true)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    override fun invoke(millisLeft: Long) {
        when (kind) {
            15 -> (captured as FlashSalesItemViewHolder).binder.binding.collectTimer.text =
                DateFormatUtils.formatTimeRemaining(millisLeft)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
