package app.core

import android.view.animation.Animation

/** A view animation's listener that hands its start, end and repeat to the functions given. */
class AnimationListenerAdapter(
    private val onStart: ((Animation) -> Unit)? = null,
    private val onEnd: ((Animation) -> Unit)? = null,
    private val onRepeat: ((Animation) -> Unit)? = null
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        onStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        onRepeat?.invoke(animation)
    }
}
