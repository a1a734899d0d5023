package app.core

import android.view.animation.Animation

/**
 * A view animation's listener that hands its start and end to the functions given. [kind] is the
 * merged listener's case, which its callers pass (5); every case hands on the same way.
 */
class AnimationListenerAdapter(
    private val onStart: ((Animation) -> Unit)? = null,
    private val onEnd: ((Animation) -> Unit)? = null,
    private val kind: Int = 0
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        onStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
