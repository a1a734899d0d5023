package app.hilt.purchase

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/**
 * A share scene's app button (kind 0): the buttons stop taking taps while the share is under way;
 * Instagram opens its dialog, the other button the system's share sheet with the sharing link.
 */
class ShareButtonClickListener(private val fragment: PurchaseSuccessFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) throw IllegalArgumentException("kind $kind")
        fragment.shareButtons.forEach { it.isClickable = false }
        if (view.tag == L7.SharingService.INSTAGRAM) {
            fragment.showInstagramShareDialog()
        } else {
            val intent = fragment.sharingService.createShareIntent(
                fragment.shareText(),
                fragment.getString(com.app.tgtg.R.string.purchase_success_share_title),
            )
            fragment.startActivity(Intent.createChooser(intent, null))
        }
    }
}
