/*
 * Handles the email code screen's callbacks, with kind choosing the job. Kind 0 opens the screen a
 * navigation target points to, kind 1 reacts to login result codes 2 and 9, kind 2 shows a popup
 * built around the stored email, kind 3 clears the code field, and any other kind goes back. Each
 * branch casts its argument to the type it expects. Kind 1 counts attempts on the activity and
 * switches from an inline error to a dialog.
 */
package app.login.email

import actions.ActivityCallback
import analytics.AnalyticsScreen
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import app.core.CalendarHelper
import app.core.ItemViewUtils
import app.badge.ui.CallbackDispatcher
import app.ui.callbacks.LambdaDispatcher
import dialogs.PopupContentView as CodePopupView
import pricing.PriceFormatter
import login.LoginResult
import navigation.ActivityLaunchTarget
import navigation.LaunchTarget
import app.ui.ConfirmDialogBuilder

class EmailCodeAccessLambda(val activity: EmailCodeAccessActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val target = it as LaunchTarget
                activity.binding!!.loadingView.visibility = View.GONE

                if (target is ActivityLaunchTarget) {
                    activity.startActivity(
                        target.createIntent(activity),
                        if (target.newTask)
                            CalendarHelper.makeCustomAnimationBundle(
                                activity,
                                R.anim.fade_out,
                                R.anim.fade_in
                            )
                        else
                            CalendarHelper.makeCustomAnimationBundle(
                                activity,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                    )
                    // clearTop takes priority over noAnimation. With clearTop the whole affinity
                    // is finished; otherwise noAnimation finishes this activity and removes its
                    // task. With neither flag set, this screen stays below the new one.
                    if (target.clearTop) {
                        activity.finishAffinity()
                    } else if (target.noAnimation) {
                        activity.finishAndRemoveTask()
                    }
                }

                Unit
            }

            1 -> {
                val loginResult = it as LoginResult

                // Codes other than 2 and 9 are ignored, and the loader is left as it is.
                when (loginResult.code) {
                    2 -> {
                        activity.binding!!.loadingView.visibility = View.GONE
                        // compares the count before this attempt is added
                        if (activity.attempts++ < 3) {
                            activity.binding!!.codeError.visibility = View.VISIBLE
                            activity.binding!!.codeErrorHint.visibility = View.VISIBLE
                            activity.binding!!.codeInput.background =
                                activity.getDrawable(2131231630)
                        } else {
                            ItemViewUtils.hideKeyboard(activity)
                            val dialog = ConfirmDialogBuilder(activity)
                            dialog.setTitle(2132017856)
                            dialog.setMessage(2132017855)
                            dialog.setPositiveText(2132017854)
                            dialog.setPositiveAction { ActivityCallback(activity, 13).invoke(null) }
                            dialog.show()
                            activity.viewModel.trackScreen(AnalyticsScreen.SCREEN_LOGIN_CODE_ATTEMPT_ERROR, null)
                        }
                    }

                    9 -> {
                        activity.binding!!.loadingView.visibility = View.GONE
                        loginResult.messageRes?.let {
                            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                        }
                    }

                    else -> {}
                }
            }

            2 -> {
                val view = it as View
                // Without a stored email, no popup is shown.
                activity.viewModel.email?.let { email ->
                    val cpView = CodePopupView(activity)
                    val size = Point()
                    activity.windowManager.defaultDisplay.getSize(size)

                    // Width is size.x less dpToPx(64), capped at dpToPx(400). For example, if
                    // size.x is 1080 and dpToPx gives 192 and 1200, width is 888, which is below
                    // the cap.
                    val width: Int = size.x - ItemViewUtils.dpToPx(64)
                    val maxWidth: Int = ItemViewUtils.dpToPx(400)

                    val popUpWindow =
                        PopupWindow(cpView, if (width > maxWidth) {
                            maxWidth
                        } else width, ViewGroup.LayoutParams.WRAP_CONTENT)

                    popUpWindow.animationStyle = 2130771997
                    popUpWindow.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
                    popUpWindow.isFocusable = true

                    // Height is reduced from size.y by the same margin but has no upper cap; it is
                    // set as the view's max height after inflation.
                    val vertical : Int = size.y - ItemViewUtils.dpToPx(64)

                    // Content is inflated into the popup's view after the popup is already
                    // showing, so the text and buttons are looked up only once this returns.
                    View.inflate(cpView.context, 2131558612, cpView)
                    cpView.maxHeight = vertical

                    cpView.findViewById<TextView>(R.id.code_popup_text)?.let {
                        // The string resource is used as a format pattern and filled in with the
                        // stored email.
                        it.text =
                            cpView.resources.getString(2132018596).format(email)
                    }

                    // The save button dispatches kind 12 with the popup and activity, and the
                    // cancel button dispatches kind 7 with the popup.
                    PriceFormatter.setClickAction(
                        cpView.findViewById<View>(R.id.code_popup_save),
                        CallbackDispatcher(12, popUpWindow, activity)
                    )

                    PriceFormatter.setClickAction(
                        cpView.findViewById<View>(R.id.code_popup_cancel),
                        LambdaDispatcher(popUpWindow, 7)
                    )

                    ItemViewUtils.dimBehind(popUpWindow)
                }
            }

            3 -> {
                val view = it as View
                activity.binding!!.codeInput.setText("")
            }

            else -> {
                val view = it as View

                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
