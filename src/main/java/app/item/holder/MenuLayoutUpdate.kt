/*
 * Applies one inset value to the item details screen: the top inset pads the back button, the
 * share button and the top item name, and the bottom inset goes to the motion layout.
 */
package app.item.holder

import app.core.ItemViewUtils
import androidx.core.view.updatePadding
import app.filter.BannerInsets
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/** Applies the given insets to the top bar views and the motion layout of the item details screen. */
class MenuLayoutUpdate(
    private val state: BannerInsets,
    private val activity: ManufacturerItemDetailsActivity,
) {

    fun update() {
        activity.binding.let { secondBinding ->
            val backContainer = secondBinding.ibBackContainerMnu
            // updatePadding changes only the top edge and keeps the view's other padding.
            backContainer.updatePadding(top = state.top)
            val shareContainer = secondBinding.ibShareContainerMnu
            shareContainer.updatePadding(top = state.top)
            val itemNameTop = secondBinding.itemNameTopTvMnu
            itemNameTop.updatePadding(top = state.top)
            val motionLayout = secondBinding.motionLayoutMnu
            ItemViewUtils.applyBottomInset(
                motionLayout,
                state.bottom
            )
        }
    }
}
