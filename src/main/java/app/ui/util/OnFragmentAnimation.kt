package app.ui.util

import android.app.Activity
import android.os.Bundle
import app.core.CalendarHelper
import com.app.tgtg.R

/** The transition of a screen opened from a fragment: the new one fades in as the old zooms out. */
object OnFragmentAnimation {
    fun transitionBundle(activity: Activity): Bundle =
        CalendarHelper.makeCustomAnimationBundle(activity, R.anim.fade_in, R.anim.zoom_out)
}
