package accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** Asks the system's accessibility service about its state. */
object AccessibilityUtils {
    /** Whether an accessibility service (a screen reader) is on. */
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager?.isEnabled == true
    }
}
