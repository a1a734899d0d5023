package app.hilt.purchase

import android.content.Intent
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/**
 * The purchase success screen's runnables, by kind: 0 the charity layout's animation starts, 1 the
 * Instagram dialog's Share (the sharing link goes to Instagram), 2 the dialog's Cancel (the share
 * buttons take taps again).
 */
class FragmentRunnable(private val fragment: PurchaseSuccessFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.binding?.let { (it.animationView as LottieAnimationView).playAnimation() }
            1 -> {
                val service = fragment.getShareViewModel().sharingService ?: return
                val intent = service.createShareIntent(
                    fragment.shareText(),
                    fragment.getString(com.app.tgtg.R.string.purchase_success_share_title),
                ).setPackage("com.instagram.android")
                if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                    fragment.startActivity(intent)
                } else {
                    fragment.startActivity(Intent.createChooser(intent.setPackage(null), null))
                }
            }
            2 -> fragment.shareButtons.forEach { it.isClickable = true }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
