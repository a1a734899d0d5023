package dialog

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.core.ItemViewUtils

/**
 * Builds a confirmation popup over [activity]'s window: an optional icon, a title, a message and a
 * description, a positive and an optional negative button; each button closes it and runs its
 * action. build() shows it and gives its window.
 */
class ConfirmDialogBuilder(private val activity: Activity?) {

    private var title: String? = null
    private var message: String? = null
    private var positiveText: Int = android.R.string.ok
    private var negativeText: Int? = null
    private var positiveBtnAction: (() -> Unit)? = null
    private var negativeBtnAction: (() -> Unit)? = null
    private var cancelable = true
    private var canceledOnTouchOutside = true
    private var iconRes: Int? = null
    var description: String? = null
    /** An action of the popup's own, run before it closes (`ActionHandler` kind 16). */
    var customAction: (() -> Unit)? = null

    fun title(title: String?) = apply { this.title = title }

    fun message(message: String?) = apply { this.message = message }

    fun positiveText(textRes: Int) = apply { positiveText = textRes }

    fun positiveAction(positiveBtnAction: () -> Unit) = apply { this.positiveBtnAction = positiveBtnAction }

    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun canceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }

    fun setNegativeButtonText(textRes: Int) {
        negativeText = textRes
    }

    fun negativeAction(negativeBtnAction: () -> Unit) = apply { this.negativeBtnAction = negativeBtnAction }

    fun iconRes(iconRes: Int) = apply { this.iconRes = iconRes }

    // The same, in the setter form that the settings screens' back handling (ScreenAction) uses.
    fun setTitle(titleRes: Int) {
        title = activity?.getString(titleRes)
    }

    fun setMessage(messageRes: Int) {
        message = activity?.getString(messageRes)
    }

    fun setPositiveText(textRes: Int) {
        positiveText = textRes
    }

    fun setOkActions(action: () -> Unit) {
        positiveBtnAction = action
    }

    fun setNegativeText(textRes: Int) {
        negativeText = textRes
    }

    fun setCancelActions(action: () -> Unit) {
        negativeBtnAction = action
    }

    fun show(): PopupWindow? = build()

    /** Shows the popup in the middle of the activity's window; null without an activity. */
    fun build(): PopupWindow? {
        val activity = activity ?: return null
        val padding = ItemViewUtils.dpToPx(24)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable)
        popup.isOutsideTouchable = canceledOnTouchOutside
        iconRes?.let { content.addView(ImageView(activity).apply { setImageResource(it) }) }
        listOf(title, message, description).filterNotNull().forEach { text ->
            content.addView(TextView(activity).apply { this.text = text; setTextColor(0xFF1A1A1A.toInt()) })
        }
        content.addView(Button(activity).apply {
            setText(positiveText)
            setOnClickListener { popup.dismiss(); positiveBtnAction?.invoke() }
        })
        negativeText?.let { textRes ->
            content.addView(Button(activity).apply {
                setText(textRes)
                setOnClickListener { popup.dismiss(); negativeBtnAction?.invoke() }
            })
        }
        popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        return popup
    }
}
