/*
 * Builds one loyalty stamp by inflating the banner layout into this LinearLayout. It then reads
 * the LoyaltyStampView styleable from the XML attributes to set the shown number and, for stamp 10
 * only, swap the image.
 */
package com.app.tgtg.activities.tabprofile.loyaltycard.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.BannerBinding
import com.app.tgtg.R

class LoyaltyStampView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    lateinit var binding: BannerBinding
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.banner, this, false).apply {
            addView(this)
            binding = BannerBinding.bind(this).apply {
                context.obtainStyledAttributes(
                    attrs, R.styleable.LoyaltyStampView,
                ).apply {
                    try {
                        // first attribute of the styleable: the stamp's number
                        val number = getInt(0, 0)
                        // When the attribute is absent, getInt returns the default 0, so the text
                        // reads "0".
                        stampNumber.text = number.toString()
                        // Only stamp 10 gets the empty logo; a stamp of 3 shows "3" with the
                        // layout's own image.
                        if (number == 10) {
                            image.setImageResource(R.drawable.empty_tgtg_logo)
                        }
                    } finally {
                        // Because it sits in finally, the TypedArray is recycled even if setting
                        // the views throws.
                        recycle()
                    }
                }
            }
        }
    }
}
