package flashsales

import android.app.Activity
import app.navigation.Navigator
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import flashsalesgrid.FlashSalesHolder

/** The flash-sales grid's cards: a tapped flash sale opens its item screen. */
class FlashSalesAdapter(private val activity: Activity) : FlashSalesHolder.ClickListener {
    fun onItemClick(item: FlashSalesItem) {
        Navigator.openItem(FlashSalesItemActivity::class.java.name, activity, item.information.itemId, null, "FLASH_SALES")
    }

    override fun onItemClicked(item: FlashSalesItem) = onItemClick(item)
}
