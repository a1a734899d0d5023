package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.databinding.OrderRedeemerBinding
import redeem.RedeemListener

/**
 * The collect sheet's redeem control (layout order_redeemer): the slider (slideCollect) and the
 * button (btnCollect) that redeem the order; the sheet sets what each does.
 */
class OrderRedeemer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: OrderRedeemerBinding

    /** Told when the order is redeemed from this control (LambdaDispatcher kind 21). */
    var redeemListener: RedeemListener? = null

    init {
        orientation = VERTICAL
        binding = OrderRedeemerBinding.inflate(LayoutInflater.from(context), this)
    }
}
