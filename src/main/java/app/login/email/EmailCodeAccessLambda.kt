package app.login.email

import actions.ActivityCallback
import analytics.AnalyticsScreen
import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import app.core.CalendarHelper
import app.core.ItemViewUtils
import login.LoginResult
import navigation.ActivityLaunchTarget
import navigation.LaunchTarget
import app.ui.ConfirmDialogBuilder

/**
 * This uses the same kind-based dispatch as the email screen, so the argument must match the
 * branch's cast.
 */
class EmailCodeAccessLambda(val activity: EmailCodeAccessActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val target = it as LaunchTarget
                activity.binding!!.loadingView.visibility = View.GONE

                if (target is ActivityLaunchTarget) {
                    // The newTask animation pair here is the reverse of the one on the email entry
                    // screen.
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
                    // clearTop takes precedence. noAnimation finishes and removes the task only
                    // when clearTop is false.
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

                // Only codes 2 and 9 change the screen. For other codes the loading view stays as
                // it is.
                when (loginResult.code) {
                    // Attempts starts at 0: wrong codes one and two show the inline error, the
                    // third and later open the dialog.
                    2 -> {
                        activity.binding!!.loadingView.visibility = View.GONE
                        // compares the count with this attempt added
                        if (++activity.attempts < 3) {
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

            3 -> {
                val view = it as View
                // This clears the code field only. The attempt count is left unchanged.
                activity.binding!!.codeInput.setText("")
            }

            else -> {
                val view = it as View

                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
