package app.core

import android.app.Activity
import android.os.Bundle

/** The start options of the app's screen transitions. */
object ActivityTransitions {
    /** The default transition: the new screen slides in from the right. */
    fun defaultOptions(activity: Activity): Bundle = CalendarHelper.makeDefaultAnimationBundle(activity)
}
