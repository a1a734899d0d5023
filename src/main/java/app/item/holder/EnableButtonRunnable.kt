/*
 * Supplies a completion callback that turns the item details activity's action button back on once
 * the awaited operation reports completion.
 */
package app.item.holder

import app.listener.CompletionListener
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/** Re-enables the activity's action button when notified. */
class EnableButtonRunnable(
    private val activity: ManufacturerItemDetailsActivity,
    private val index: Int,
) : CompletionListener {

    override fun onComplete() {
        val i = index
        val target = activity
        // Every branch, including any index outside 0 to 2, enables the same button on the
        // activity's current binding, so the result does not depend on index.
        when (i) {
            0 -> {
                target.binding.let { secondBinding -> secondBinding.actionButton.isEnabled = true }
            }

            1 -> {
                target.binding.let { secondBinding2 -> secondBinding2.actionButton.isEnabled = true }
            }

            2 -> {
                target.binding.let { secondBinding3 -> secondBinding3.actionButton.isEnabled = true }
            }

            else -> {
                target.binding.let { secondBinding4 ->
                    secondBinding4.actionButton.isEnabled = true
                }
            }
        }
    }
}
