package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** An animator listener whose end is handled by onEnd. */
class AnimatorCallbacks : AnimatorListenerAdapter() {

    var onEnd: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
