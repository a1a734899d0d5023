package app.common

import android.app.Activity

object ActivityExtensions {

    /** Creates the activity afresh (its screen built again from its intent). */
    fun create(activity: Activity) {
        activity.recreate()
    }
}
