/*
 * Inflates the banner layout into itself and keeps only its close button, whose taps run the
 * listener set last.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** The loyalty card banner: its text and a close button. */
class LoyaltyBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val closeButton: TextView

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_loyalty_banner, this)
        closeButton = requireViewById(R.id.loyaltyClose)
    }

    /**
     * Each call replaces the earlier click listener on the button.
     */
    fun setOnCloseButtonClicked(listener: () -> Unit) {
        closeButton.setOnClickListener { listener() }
    }
}
