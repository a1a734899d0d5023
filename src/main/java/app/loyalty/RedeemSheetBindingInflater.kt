/*
 * Inflates the redeem bottom sheet layout and returns its binding, adding the view to the group
 * only when asked.
 */
package app.loyalty

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.tgtg.R
import com.app.tgtg.databinding.OrderRedeemBottomSheetBinding

object RedeemSheetBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> OrderRedeemBottomSheetBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup, attachToParent: Boolean): OrderRedeemBottomSheetBinding {
        // Passing the group with false gives the view the group's layout params without attaching
        // it.
        val view = inflater.inflate(R.layout.order_redeem_bottom_sheet, group, false)
        if (attachToParent) {
            group.addView(view)
        }
        return OrderRedeemBottomSheetBinding.bind(view)
    }
}
