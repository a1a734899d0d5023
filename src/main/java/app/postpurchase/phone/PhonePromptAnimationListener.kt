/*
 * Drives the phone prompt's entrance in two chained steps. Kind 0 fades in the footer, confirm and
 * close buttons, caps the header's progress and starts the divider's fade and scale-in, with a new
 * kind 1 listener chained onto the scale-in. Kind 1 then makes both inputs focusable and posts two
 * delayed tasks on the main looper. Each step removes the listener it was built with from the
 * animation, so it reacts only once.
 */
package app.postpurchase.phone

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import bindings.PhonePromptBinding as FragmentPhonePromptBinding
import lambdas.IndexedRunnable
import listeners.AnimatorCallback
import tasks.DelayedRunnable

internal class PhonePromptAnimationListener(
    private val binding: FragmentPhonePromptBinding,
    private val listener: core.AnimatorCallback,
    private val fragment: PhonePromptFragment,
    private val kind: Int,
) : AnimatorCallback {
    override fun onCallback(_animation: Any?) {
        // The callback argument must be an Animator; the cast throws otherwise.
        val animation = _animation as Animator
        when (kind) {
            0 -> {
                // Footer, confirm and close all fade over 800 ms after the same 800 ms delay, so
                // they appear together.
                binding.footerView.animate().alpha(1f).setDuration(800L).setStartDelay(800L).start()
                binding.confirmButton.animate().alpha(1f).setDuration(800L).setStartDelay(800L).start()
                binding.closeButton.animate().alpha(1f).setDuration(800L).setStartDelay(800L).start()
                binding.headerView.setMaxProgress(0.5f)
                // The new wrapper is handed to its own kind 1 listener, so that step later removes
                // this same wrapper.
                val listener1 = core.AnimatorCallback()
                val inputView: View = binding.dividerView
                // The divider fades over 200 ms after a 200 ms delay, while its scaleX runs to 1
                // over 400 ms with no delay.
                inputView.animate().alpha(1f).setDuration(200L).setStartDelay(200L).start()
                val animatorBuilder = inputView.animate().scaleX(1f).setDuration(400L)
                // Once the input row has scaled in, make the inputs focusable
                listener1.animation = PhonePromptAnimationListener(binding, listener1, fragment, 1)
                animatorBuilder.setListener(listener1).start()
                // Detaching keeps this step from running again on a later callback of the same
                // animation.
                animation.removeListener(listener)
            }
            else -> {
                // Focus is enabled only here, after the divider's scale-in has finished.
                binding.countryCodeInput.setFocusable(true)
                binding.countryCodeInput.setFocusableInTouchMode(true)
                val phoneEditText = binding.phoneNumberInput
                phoneEditText.setFocusable(true)
                phoneEditText.setFocusableInTouchMode(true)
                // Both tasks run on the main thread, the 200 ms one before the 500 ms one.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(IndexedRunnable(28, binding, fragment), 500L)
                handler.postDelayed(
                    DelayedRunnable(binding, 4),
                    200L,
                )
                animation.removeListener(listener)
            }
        }
    }
}
