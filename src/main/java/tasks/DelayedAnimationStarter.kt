package tasks

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.donations.DonationActivity

/**
 * Starts a screen's animation once its delay is over, by kind: 15 slides the donation screen's
 * bottom bar in.
 */
class DelayedAnimationStarter(
    private val activity: DonationActivity,
    private val animation: Animation,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind == 15) {
            // A screen already closed has nothing to show.
            if (activity.isFinishing || activity.isDestroyed) return
            val bottomBar = activity.binding.bottomBar
            bottomBar.visibility = View.VISIBLE
            bottomBar.startAnimation(animation)
        }
    }
}
