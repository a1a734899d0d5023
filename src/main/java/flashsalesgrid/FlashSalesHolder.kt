package flashsalesgrid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** A card of the flash-sales grid; a tap on it goes to [clickListener]. */
class FlashSalesHolder(view: View) : RecyclerView.ViewHolder(view) {
    var clickListener: ClickListener? = null

    fun interface ClickListener {
        fun onItemClicked(item: FlashSalesItem)
    }
}
