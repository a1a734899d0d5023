package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The Activity behind a view's or fragment's context, found through the ContextWrappers around it
 * (themes, Hilt's component contexts); null when there is none.
 */
object ContextUtils {

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun unwrap(context: Context?): Activity? = findActivity(context)

    @JvmStatic
    fun getActivityContext(context: Context?): Activity? = findActivity(context)

    @JvmStatic
    fun findActivityContext(context: Context?): Activity? = findActivity(context)
}
