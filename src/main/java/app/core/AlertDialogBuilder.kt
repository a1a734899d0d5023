package app.core

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity

/**
 * Brings the home screen (MainActivity) to the front from [activity], closing the screens above
 * it; the name is the one its callers give it.
 */
class AlertDialogBuilder(val activity: Activity) {

    /** Whether a home-screen widget led here; the home screen gets it as its extra FROM_WIDGET. */
    var dismissible = false

    fun show() {
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .putExtra("FROM_WIDGET", dismissible)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            CalendarHelper.makeDefaultAnimationBundle(activity),
        )
    }
}
