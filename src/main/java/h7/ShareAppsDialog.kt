package h7

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import L7.ShareApp

/**
 * Lists the apps a share can go to; Share runs [onShare], Cancel [onDismiss], and cancelling the
 * dialog (back, a tap outside) tells [cancelListener].
 */
class ShareAppsDialog(
    private val context: Context,
    private val apps: List<ShareApp>,
    private val onShare: Runnable,
    private val onDismiss: Runnable,
    private val cancelListener: DialogInterface.OnCancelListener,
) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(context.getString(com.app.tgtg.R.string.purchase_success_share_apps_title))
            .setItems(apps.map { it.label }.toTypedArray(), null)
            .setPositiveButton(context.getString(com.app.tgtg.R.string.purchase_success_share_apps_share)) { _, _ -> onShare.run() }
            .setNegativeButton(context.getString(com.app.tgtg.R.string.purchase_success_share_apps_cancel)) { _, _ -> onDismiss.run() }
            .setOnCancelListener(cancelListener)
            .show()
    }
}
