package app.item.holder

import app.core.ItemViewUtils
import app.insets.BannerInsets
import app.ui.PriceFormatter
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/** Applies the given insets to the top bar views and the motion layout of the item details screen. */
class MenuLayoutUpdate(
    private val state: BannerInsets,
    private val activity: ManufacturerItemDetailsActivity,
) {

    fun update() {
        activity.binding.let { secondBinding ->
            val backContainer = secondBinding.ibBackContainerMnu
            // The back, share and title views get the same padding call with the top inset, so the
            // three stay aligned.
            PriceFormatter.applyPadding(
                backContainer,
                state.top,
                0,
                13
            )
            val shareContainer = secondBinding.ibShareContainerMnu
            PriceFormatter.applyPadding(
                shareContainer,
                state.top,
                0,
                13
            )
            val itemNameTop = secondBinding.itemNameTopTvMnu
            PriceFormatter.applyPadding(
                itemNameTop,
                state.top,
                0,
                13
            )
            val motionLayout = secondBinding.motionLayoutMnu
            // Only the motion layout takes the bottom inset; the top bar views take only the top
            // one.
            ItemViewUtils.applyBottomInset(
                motionLayout,
                state.bottom
            )
        }
    }
}
