/*
 * Reveals one donation-screen view when an animation ends: kind 0 shows animatedContent, and any
 * other kind shows animatedImage. The animation argument is not read.
 */
package app.donation.ui

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.app.tgtg.activities.donations.DonationActivity

class AnimationEndHandler(
    private val activity: DonationActivity,
    private val kind: Int
) : (Animation) -> Unit {

    /**
     * Forwards to onAnimationEnd, so an instance can be passed wherever an (Animation) -> Unit
     * callback is expected.
     */
    override fun invoke(animation: Animation) {
        onAnimationEnd(animation)
    }

    fun onAnimationEnd(animation: Animation) {
        when (kind) {
            0 -> {
                activity.binding.animatedContent.visibility = View.VISIBLE
            }
            else -> {
                (activity.binding.animatedImage as ImageView).visibility = View.VISIBLE
            }
        }
    }
}
