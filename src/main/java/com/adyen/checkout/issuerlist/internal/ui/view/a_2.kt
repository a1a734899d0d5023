package com.adyen.checkout.issuerlist.internal.ui.view

import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutModuleView
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Click listeners of the item views, by kind (the app's own helper; the build placed it under
 * this package). 8: the sold-out item's "alert me": an alert comes for a favourite once it sells
 * again, so the item is made a favourite through the sold-out module.
 */
class a_2(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            8 -> {
                val module = owner as SoldOutModuleView
                val item = argument as BasicItem
                if (!item.favorite) module.favoriteClicked()
            }
        }
    }
}
