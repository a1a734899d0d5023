/*
 * Plays a Lottie composition in the animation view of one of several screens once it has loaded.
 * kind picks the type that target is cast to and how playback is set up. A target that does not
 * match its kind fails with a ClassCastException. Every branch except kind 3 throws on a null
 * result through the non-null assertion.
 */
package app.login.email

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.customview.TGTGLoadingView
import app.databinding.BrowseBinding
import bindings.PhoneExplanationBinding
import databinding.PrivacyActionBinding

class AnimationResultListener(val target: Any, val kind: Int) : LottieListener<LottieComposition?> {
    override fun onResult(result: LottieComposition?) {
        when (kind) {
            0 -> {
                val activity = target as EmailCodeAccessActivity
                val composition = result as LottieComposition?

                activity.binding!!.animationView.let {
                    it.setComposition(composition!!)
                    // A repeat count of 1 adds one pass after the first, so this animation plays
                    // twice and then stops.
                    it.repeatCount = 1
                    it.playAnimation()
                }
            }

            1 -> {
                val activity = target as OptInActivity
                val composition = result as LottieComposition?

                activity.binding!!.animationView.let {
                    it.setComposition(composition!!)
                    it.playAnimation()
                }
            }

            2 -> {
                val binding = target as PhoneExplanationBinding
                val composition = result as LottieComposition?

                binding.animationView.let {
                    it.repeatCount = LottieDrawable.INFINITE
                    it.setComposition(composition!!)
                    it.playAnimation()
                }
            }

            3 -> {
                val fragment = target as NotificationExplanationFragment
                val composition = result as LottieComposition?

                composition?.let {
                    // Only kind 3 tolerates a null result: it leaves the view untouched, and it is
                    // the only branch that never starts playback here.
                    fragment.binding!!.animationView.setComposition(it)
                }
            }

            4 -> {
                val binding = target as PrivacyActionBinding
                val composition = result as LottieComposition?

                binding.animationView.let {
                    it.setComposition(composition!!)
                    it.playAnimation()
                }
            }

            5 -> {
                val binding = target as BrowseBinding
                val composition = result as LottieComposition?

                binding.animationView.let {
                    // This is the only branch that changes visibility, and it makes the view
                    // visible before playing.
                    it.visibility = View.VISIBLE
                    it.setComposition(composition!!)
                    it.playAnimation()
                }
            }

            else -> {
                // Any kind outside 0 to 5 lands here, so the target must then be a
                // TGTGLoadingView.
                val view = target as TGTGLoadingView
                val composition = result as LottieComposition?

                view.setComposition(composition!!)
                view.repeatMode = LottieDrawable.RESTART
                view.setRepeatCount(LottieDrawable.INFINITE)
                view.background = ResourcesCompat.getDrawable(
                    view.context.resources,
                    2131231436,
                    null
                )
                // resumeAnimation continues from the current progress instead of starting over,
                // while RESTART with INFINITE makes each loop begin again from the start.
                view.resumeAnimation()
            }
        }
    }
}
