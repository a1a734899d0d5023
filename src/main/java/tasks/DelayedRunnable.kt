package tasks

import androidx.compose.runtime.MutableIntState
import app.databinding.EmailPromptBinding
import bindings.PhonePromptBinding

/**
 * A delayed step of a screen's entrance, by kind. Kinds 3 and 4: the e-mail and the phone prompt's
 * animation plays (up to the progress its entrance allows). Kind 9: the special rewards' icon
 * (DispatchLambda kind 16) shows no highlight.
 */
class DelayedRunnable(private val binding: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (binding as EmailPromptBinding).progressView.playAnimation()
            4 -> (binding as PhonePromptBinding).headerView.playAnimation()
            9 -> (binding as MutableIntState).intValue = 0
        }
    }
}
