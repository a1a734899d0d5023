package app.itemview.callbacks

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Closing actions of the item screen: 1 the "not found" dialog's OK closes the screen, 2 the
 * nearby stores' close button hides them.
 */
class CloseClickListener(
    private val activity: ItemViewActivity,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> activity.finish()
            2 -> {
                activity.binding.nearByStoresBottomView.visibility = View.GONE
                activity.updateLayout(false)
            }
        }
    }
}
