package effects

import app.listener.CompletionListener
import databinding.ItemViewMenuBinding

/** The manufacturer item page's checkout ended (kind 2): its buy button can be tapped again. */
class ActivityCallback(private val binding: ItemViewMenuBinding, private val kind: Int) : CompletionListener {
    override fun onComplete() {
        binding.actionButton.isEnabled = true
    }
}
