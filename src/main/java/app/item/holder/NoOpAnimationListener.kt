/*
 * Animation callback that does nothing with any animation.
 */
package app.item.holder

import android.view.animation.Animation

/** No-op animation callback. */
object NoOpAnimationListener : (Animation) -> Unit {

    override fun invoke(animation: Animation) {
        // no-op
    }
}
