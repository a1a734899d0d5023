package widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ProgressBar

/** The loading indicator over a screen: a spinner in a dialog that can't be cancelled. */
class ActivityIntentFactory(private val context: Context?) {
    private var dialog: Dialog? = null

    /** Shows the spinner over the window of [view] (or of the context when it has none). */
    fun show(view: View?) {
        val ctx = view?.context ?: context ?: return
        val shown = dialog ?: Dialog(ctx).apply {
            setContentView(ProgressBar(ctx))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also { dialog = it }
        if (!shown.isShowing) shown.show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
