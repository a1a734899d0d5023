package com.adyen.checkout.issuerlist.internal.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import app.navigation.Navigator
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.itemview.modules.SoldOutModuleView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import itemcard.ItemStateController

/**
 * Click listeners of the item views, by kind (the app's own helper; the build placed it under
 * this package). 8: the sold-out item's "alert me": an alert comes for a favourite once it sells
 * again, so the item is made a favourite through the sold-out module. 10: a flash-sale card
 * (items.FlashSalesItemViewHolder) opens the flash-sale item screen. 17: the update-e-mail
 * dialog's "yes" on the notification settings: the dialog closes and the account details open.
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
            10 -> {
                val binder = owner as ItemStateController
                val item = argument as FlashSalesItem
                Navigator.openItem(
                    FlashSalesItemActivity::class.java.name,
                    binder.binding.root.context as Activity,
                    item.information.itemId,
                    null,
                    "FLASH_SALES",
                )
            }
            17 -> {
                val dialog = owner as Dialog
                val activity = argument as NotificationSettingsActivity
                dialog.dismiss()
                activity.startActivity(Intent(activity, AccountDetailsActivity::class.java))
            }
        }
    }
}
