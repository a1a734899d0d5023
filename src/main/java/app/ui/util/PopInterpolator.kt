package app.ui.util

import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator

/** A pop: the animation runs a little past its end and settles back. */
class PopInterpolator : Interpolator by OvershootInterpolator()
