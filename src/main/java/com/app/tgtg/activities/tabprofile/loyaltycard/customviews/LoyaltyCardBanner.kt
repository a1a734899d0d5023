/*
 * Inflates the banner layout, adds it as the single child of this LinearLayout and binds it.
 * Close-button taps go to onCloseButtonClicked, and the view's own click listener is an a_2 built
 * from this view.
 */
package com.app.tgtg.activities.tabprofile.loyaltycard.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.LoyaltyCardBannerBinding
import com.adyen.checkout.ui.core.a_2
import com.app.tgtg.R

class LoyaltyCardBanner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    lateinit var binding: LoyaltyCardBannerBinding
        private set
    /**
     * Read when the tap happens, so it can be set after construction; while it is null, close taps
     * do nothing.
     */
    var onCloseButtonClicked: (() -> Unit)? = null
    /** Run when the banner itself is tapped. */
    var clickCallback: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.loyalty_card_banner, this, false).apply {
            addView(this)
            binding = LoyaltyCardBannerBinding.bind(this)
            binding.closeButton.setOnClickListener { onCloseButtonClicked?.invoke() }
        }
        setOnClickListener(a_2(this, 23))
    }
}
