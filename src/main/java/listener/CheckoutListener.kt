package listener

import app.listener.CompletionListener

/**
 * The completion listener of a checkout opened from a list screen, which has no button to restore
 * when the checkout ends.
 */
class CheckoutListener : CompletionListener {
    override fun onComplete() {}
}
