package itemview

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/** A tap on the item screen; kind 4, the dynamic price icon, explains the dynamic price. */
class ItemViewClickListener(private val activity: ItemViewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> activity.showDynamicPricingInfo(true)
        }
    }
}
