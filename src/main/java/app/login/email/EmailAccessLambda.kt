/*
 * Handles the email access screen's callbacks through one function type, with kind choosing the
 * job. Kind 0 opens the screen a navigation target points to, kind 1 reacts to a login result,
 * kind 2 checks the typed email and submits it, and any other kind goes back. Each branch casts
 * its argument to the type it expects, so the argument must match the kind. Submission runs in the
 * view model's scope.
 */
package app.login.email

import actions.ActivityCallback
import analytics.AnalyticsScreen
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.login.email.EmailAccessActivity
import app.core.CalendarHelper
import app.core.ItemViewUtils
import kotlinx.coroutines.launch
import login.LoginResult
import navigation.ActivityLaunchTarget
import navigation.LaunchTarget
import com.app.tgtg.R
import app.ui.ConfirmDialogBuilder

class EmailAccessLambda(val activity: EmailAccessActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val target = it as LaunchTarget
                // The loader is hidden for every target, so a target that is not an
                // ActivityLaunchTarget just ends loading without navigating.
                activity.binding!!.loadingView.visibility = View.GONE

                if (target is ActivityLaunchTarget) {
                    // newTask picks the fade transitions; otherwise the slide-from-right pair is
                    // used.
                    activity.startActivity(
                        target.createIntent(activity),
                        if (target.newTask)
                            CalendarHelper.makeCustomAnimationBundle(
                                activity,
                                R.anim.fade_in,
                                R.anim.fade_out
                            )
                        else
                            CalendarHelper.makeCustomAnimationBundle(
                                activity,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                    )
                    // finishAffinity runs after startActivity, so the new screen is already
                    // launched when this activity and those below it with the same affinity close.
                    if (target.clearTop) {
                        activity.finishAffinity()
                    }
                }

                Unit
            }

            1 -> {
                val loginResult = it as LoginResult

                // Code 8 opens a confirm dialog whose positive action runs ActivityCallback with
                // kind 12, and records the error screen. Any other code shows the optional message
                // and then dispatches a back press.
                if (loginResult.code == 8) {
                    ItemViewUtils.hideKeyboard(activity)
                    val dialog = ConfirmDialogBuilder(activity)
                    dialog.setTitle(2132017860)
                    dialog.setMessage(2132017858)
                    dialog.setPositiveText(2132017859)
                    dialog.setPositiveAction { ActivityCallback(activity, 12).invoke(null) }
                    dialog.show()

                    activity.viewModel.trackScreen(AnalyticsScreen.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR, null)
                } else {
                    loginResult.messageRes?.let {
                        Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                    }
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            2 -> {
                val view = it as View

                activity.binding!!.emailInput.text?.let {
                    // A blank or whitespace-only entry, or a trimmed entry rejected by
                    // isInvalidEmail, shows the error and returns before the loader appears, so
                    // nothing is submitted.
                    if (it.isEmpty() || it.toString().trim().isEmpty()) {
                        activity.showEmailError(true)

                        return
                    } else if (it.toString().trim().isNotEmpty() && ItemViewUtils.isInvalidEmail(it.toString().trim())) {
                        activity.showEmailError(true)

                        return
                    }
                }

                activity.binding!!.loadingView.visibility = View.VISIBLE

                val vm = activity.viewModel
                val email = activity.binding!!.emailInput.text.toString().trim()

                // The trimmed email is stored on the view model before submitEmail starts, so it
                // is already in place while the request runs.
                vm.email = email
                vm.viewModelScope.launch {
                    vm.submitEmail(email)
                }

                ItemViewUtils.hideKeyboard(activity)
            }

            else -> {
                val view = it as View

                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
