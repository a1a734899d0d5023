package dialogs

import android.app.Activity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView

/**
 * A confirm dialog: title, message and icon, a positive button that runs positiveBtnAction and a
 * negative one that only closes the dialog. Not cancelable, it closes only through its buttons.
 * With setButtonText it has the one button; animationFile plays that Lottie file over the message,
 * and hasLink shows the message as HTML whose links open.
 */
class ConfirmDialogBuilder(private val activity: Activity) {

    private var titleRes: Int? = null
    private var positiveText: Int = android.R.string.ok
    private var negativeText: Int? = android.R.string.cancel
    var title: String? = null
    var message: String? = ""
    var iconRes: Int = 0
    var animationFile: String? = null
    var hasLink: Boolean = false
    var positiveBtnAction: () -> Unit = {}
    var cancelable: Boolean = true

    fun setTitle(titleRes: Int) {
        this.titleRes = titleRes
    }

    fun setTitleRes(titleRes: Int) = setTitle(titleRes)

    fun setPositiveButtonText(textRes: Int) {
        positiveText = textRes
    }

    fun setNegativeButtonText(textRes: Int) {
        negativeText = textRes
    }

    /** The dialog's one button. */
    fun setButtonText(textRes: Int) {
        positiveText = textRes
        negativeText = null
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        titleRes?.let { builder.setTitle(it) }
        title?.let { builder.setTitle(it) }
        builder.setMessage(if (hasLink) Html.fromHtml(message.orEmpty(), Html.FROM_HTML_MODE_LEGACY) else message)
        if (iconRes != 0) builder.setIcon(iconRes)
        animationFile?.let { file ->
            builder.setView(LottieAnimationView(activity).apply { setAnimation(file); playAnimation() })
        }
        builder.setPositiveButton(positiveText) { _, _ -> positiveBtnAction() }
        negativeText?.let { builder.setNegativeButton(it, null) }
        builder.setCancelable(cancelable)
        val dialog = builder.show()
        if (hasLink) dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        return dialog
    }
}
