package L7

import android.graphics.drawable.Drawable

/** An app a share can go to: its icon, label and the activity that takes it. */
class ShareApp {
    var icon: Drawable? = null
    var label: String? = null
    var activityName: String? = null
}
