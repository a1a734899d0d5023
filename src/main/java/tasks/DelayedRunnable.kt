package tasks

import bindings.PhonePromptBinding

/**
 * A delayed step of a screen's entrance, by kind. Kind 4: the phone prompt's animation plays (up to
 * the progress its entrance allows).
 */
class DelayedRunnable(private val binding: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (binding as PhonePromptBinding).headerView.playAnimation()
        }
    }
}
