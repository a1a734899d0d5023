package app.itemview.modules

import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutModuleView

/**
 * The sold-out module's heart once the favourite changed: hidden for a favourite (the user is
 * told already), shown again when it is no longer one. [kind] 0 is the only one the app uses.
 */
class SoldOutHideRunnable(
    private val view: SoldOutModuleView,
    private val favorite: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        view.binding.clSoldOutFavView.visibility = if (favorite) View.GONE else View.VISIBLE
    }
}
