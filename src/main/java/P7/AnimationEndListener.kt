package P7

import android.view.animation.Animation

/** An animation listener that hands the animation to [onEnd] when it ends (kind 5). */
class AnimationEndListener(
    private val onStart: ((Any?) -> Unit)?,
    private val onEnd: ((Any?) -> Unit)?,
    private val kind: Int,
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
