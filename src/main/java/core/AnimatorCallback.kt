package core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** An animator listener that hands the animation's end to [animation] (the screen's next step). */
class AnimatorCallback : AnimatorListenerAdapter() {
    var animation: listeners.AnimatorCallback? = null

    override fun onAnimationEnd(animator: Animator) {
        animation?.onCallback(animator)
    }
}
