package actions

import android.view.View
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import databinding.ItemViewMenuBinding

/**
 * A button of a screen's binding, by kind. Kind 21: the manufacturer item page's buy button opens
 * the item's checkout, with the button held off until the checkout ends (as app.badge.ui's
 * CallbackDispatcher kind 21 does for the same button).
 */
class BindingClickAction(
    private val kind: Int,
    private val binding: ItemViewMenuBinding,
    private val activity: ManufacturerItemDetailsActivity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            21 -> {
                binding.actionButton.isEnabled = false
                activity.viewModel.isCheckoutEnabled = false
                activity.viewModel.needsRefresh = true
                activity.trackCheckoutClick()
                activity.viewModel.item.value?.let { item ->
                    activity.showCheckout(item, activity.viewModel.savedStateHandle.get<String>("enter_from"), false)
                }
            }
        }
    }
}
