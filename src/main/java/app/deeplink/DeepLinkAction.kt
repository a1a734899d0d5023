/*
 * Handles deep-link outcomes for DeepLinkActivity through one function object whose index, set at
 * construction, chooses the behaviour. Index 1 treats the argument as a LaunchTarget and either
 * starts an activity or shows a bottom sheet. Every other index treats it as a string resource id:
 * it shows a toast, opens the login screen and finishes the activity. Every branch returns Unit.
 */
package app.deeplink

import android.content.Intent
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.core.CalendarHelper
import app.profile.ActivityUtils
import com.app.tgtg.R
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.login.LoginActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import navigation.ActivityLaunchTarget
import navigation.HomeLaunchTarget
import navigation.LaunchTarget

class DeepLinkAction(
    val activity: DeepLinkActivity,
    val index: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (index) {
            0 -> {
                val stringRes = p1 as Int
                Toast.makeText(activity, stringRes, 1).show()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("FIRST_RUN", false)
                // Null is cast to Serializable so that the Serializable overload of putExtra is
                // chosen; unlike the else branch, this path does not set FROM_DEEP_LINK to true.
                intent.putExtra("FROM_DEEP_LINK", null as Serializable?)
                intent.putExtra("FROM_WIDGET", null as Serializable?)
                activity.startActivity(
                    intent,
                    CalendarHelper.makeDefaultAnimationBundle(activity)
                )
                activity.finish()
            }
            1 -> {
                val launchTarget = p1 as LaunchTarget
                // A target that is neither ActivityLaunchTarget nor HomeLaunchTarget matches
                // neither check, and nothing happens.
                if (launchTarget is ActivityLaunchTarget) {
                    val createIntent = launchTarget.createIntent(activity)
                    createIntent.addFlags(268435456)
                    createIntent.addFlags(32768)
                    createIntent.addFlags(67108864)
                    activity.startActivity(
                        createIntent,
                        CalendarHelper.makeCustomAnimationBundle(
                            activity,
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    )
                    // finishAffinity runs after startActivity, so the target has already been
                    // launched before this activity and those below it with the same affinity
                    // finish.
                    if (launchTarget.clearTop) ActivityCompat.finishAffinity(activity)
                } else if (launchTarget is HomeLaunchTarget) {
                    // The fragment is built reflectively through a public no-argument constructor;
                    // a class without one, or one that is not a BottomSheetDialogFragment, throws
                    // at runtime.
                    val newInstance = launchTarget.clazz
                        .getConstructor()
                        .newInstance() as BottomSheetDialogFragment
                    val frContet = launchTarget.extras
                    // Arguments are set only when extras exist.
                    if (frContet != null) newInstance.arguments = frContet
                    newInstance.show(activity.getSupportFragmentManager(), "TERMS")
                }
            }
            else -> {
                val stringRes = p1 as Int
                // prepareLogin runs before the toast and the login launch; this branch also uses
                // the slide animations instead of the default bundle.
                ActivityUtils.prepareLogin(activity)
                Toast.makeText(activity, stringRes, 1).show()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra(
                    "FIRST_RUN",
                    false
                )
                intent.putExtra(
                    "FROM_DEEP_LINK",
                    true
                )
                intent.putExtra("FROM_WIDGET", null as Serializable?)
                activity.startActivity(
                    intent,
                    CalendarHelper.makeCustomAnimationBundle(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                )
                activity.finish()
            }
        }
        return Unit
    }
}
