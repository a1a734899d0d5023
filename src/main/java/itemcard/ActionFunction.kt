/*
 * Runs one action on the fragment, chosen by index. 0 builds an ActivityIntentFactory for the
 * fragment's context. 1 starts the favorites list activity for a result with request code 701 and
 * transition options. Any other index reloads the items and updates the views.
 */
package itemcard

import android.content.Intent
import com.app.tgtg.activities.flashsales.favorites.FlashSalesFavoritesListActivity
import intents.ActivityIntentFactory
import com.google.android.material.transition.TransitionUtils

class ActionFunction(val owner: FlashSalesFragment, val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ActivityIntentFactory(owner.requireContext())
        1 -> {
            val activity = owner.requireActivity()
            activity.startActivityForResult(
                    Intent(activity, FlashSalesFavoritesListActivity::class.java),
                    701,
                    TransitionUtils.getTransitionOptions(activity)
            )
            Unit
        }
        else -> { owner.reloadItems(); owner.updateViews(); Unit }
    }
}
