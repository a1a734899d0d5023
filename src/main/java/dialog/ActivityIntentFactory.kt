package dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.log.Logger2

/**
 * The FAQ of [activity]'s screen ([screenId]): a bottom sheet with the FAQ text, or the FAQ web page.
 */
class ActivityIntentFactory(private val activity: Activity, private val screenId: String) {

    private var dialog: BottomSheetDialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun openVNextFaqPage() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.invite_v25_faq_url))))
        } catch (e: ActivityNotFoundException) {
            // No app can show this link; the tap does nothing.
        }
    }

    /** Shows the FAQ sheet, as [tag] opened from [source] by [action]. */
    fun showBottomSheet(tag: String, source: String, action: String) {
        Logger2.instance.log("$tag: $action from $source ($screenId)")
        dialog = BottomSheetDialog(activity).apply {
            setContentView(TextView(activity).apply {
                setPadding(48, 48, 48, 48)
                setText(R.string.invite_v25_faq)
            })
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
