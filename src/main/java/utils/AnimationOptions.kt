package utils

import android.app.Activity
import android.os.Bundle
import app.core.CalendarHelper

/** The options that start an activity with the enter and exit animations given. */
fun customAnimationOptions(activity: Activity, enterResId: Int, exitResId: Int): Bundle =
    CalendarHelper.makeCustomAnimationBundle(activity, enterResId, exitResId)
