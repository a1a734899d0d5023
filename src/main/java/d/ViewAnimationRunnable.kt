package d

import android.view.animation.Animation
import o7.FragmentBinding
import o7.ItemBinding

/** Starts [animation] on a binding's view: kind 29, the purchase success card's image. */
class ViewAnimationRunnable(private val kind: Int, private val binding: Any, private val animation: Animation) : Runnable {
    override fun run() {
        when (kind) {
            29 -> ((binding as FragmentBinding).content as ItemBinding).image.startAnimation(animation)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
