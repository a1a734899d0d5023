/*
 * Runs the follow-up steps when an animation of the email prompt ends, with the type choosing the
 * step. The secondary type fades in the title, submit button and subtitle, sets the progress
 * view's maximum, then animates the email input and attaches a new handler of the input-focus type
 * to that animation, so the two types run one after the other. The input-focus type schedules two
 * delayed tasks. Each path ends by removing the listener it was built with from the finished
 * animator.
 */
package app.postpurchase.email

import android.animation.Animator
import android.os.Handler
import core.AnimatorCallback as AnimatorEndListener
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import actions.ActionRunnable
import tasks.DelayedRunnable
import databinding.EmailPromptBinding
import consumers.ValueCallback

/**
 * Value callback that handles animation end events.
 */
class AnimationEndHandler(
    private val binding: EmailPromptBinding,
    private val animationListener: AnimatorEndListener,
    private val fragment: EmailPromptFragment,
    private val type: Int = TYPE_SECONDARY_ANIMATIONS
) : ValueCallback {
    override fun onValue(type: Any?) {
        // The value must be the Animator that ended; any other value throws ClassCastException.
        val animator = type as Animator
        when (this.type) {
            TYPE_SECONDARY_ANIMATIONS -> {
                binding.titleText.animate().alpha(1.0f).setDuration(800).setStartDelay(800).start()
                binding.submitButton.animate().alpha(1.0f).setDuration(800).setStartDelay(800).start()
                binding.subtitleText.animate().alpha(1.0f).setDuration(800).setStartDelay(800).start()

                binding.progressView.setMaxProgress(0.5f)
                
                val b_ = AnimatorEndListener()
                binding.emailInput.apply {
                    animate().alpha(1.0f).setDuration(200).setStartDelay(200).start()
                    animate()
                        .scaleX(1.0f)
                        .setDuration(400)
                        .setListener(
                            b_.apply {
                                // Inside apply, this is b_, so the chained handler gets b_ as its
                                // listener and can remove it from the input's animator once it
                                // runs.
                                animation = AnimationEndHandler(binding, this, fragment, TYPE_INPUT_FOCUS)
                            }
                        )
                        .start()
                }
                animator.removeListener(animationListener)
            }
            else -> {
                val handler = Handler()
                handler.postDelayed(
                    ActionRunnable(27, binding, fragment),
                    500
                )
                // This is posted second but has the shorter delay, so it runs about 300 ms before
                // the task posted at 500 ms.
                handler.postDelayed(
                    DelayedRunnable(binding, 3),
                    200
                )
                animator.removeListener(animationListener)
            }
        }
    }

    companion object {
        /** Fades in title, button and subtitle, then animates the email input */
        const val TYPE_SECONDARY_ANIMATIONS = 0
        /** Runs the delayed tasks after the email input animation */
        const val TYPE_INPUT_FOCUS = 1
    }
}
