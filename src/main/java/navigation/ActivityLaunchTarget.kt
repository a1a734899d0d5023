/*
 * Pairs an activity class with optional extras and launch flags; createIntent builds an explicit
 * Intent from the class and extras.
 */
package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class ActivityLaunchTarget(
    clazz: Class<*>,
    extras: Bundle? = null,
    val clearTop: Boolean = false,
    val newTask: Boolean = false,
    val noAnimation: Boolean = false,
) : LaunchTarget(extras, clazz) {
    fun createIntent(activity: Activity): Intent = Intent(activity, clazz).apply {
        // Qualified so it reads the target's Bundle rather than the Intent's own extras; null adds
        // none.
        this@ActivityLaunchTarget.extras?.let { putExtras(it) }
    }
}
