package app.item.holder

import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** Re-checks FAQ visibility on each scroll change until the last FAQ has been reached. */
class PostCollapseScrollListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: ManufacturerItem,
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // Once the last FAQ has been reached, later scroll changes skip the visibility check even
        // while this listener stays registered.
        if (!activity.lastFaqReached) {
            activity.trackFaqVisibility(item.information.manufacturerInformation?.faqList)
        }
    }
}
