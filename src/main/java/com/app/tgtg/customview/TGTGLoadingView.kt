/*
 * Lottie view that loads its logo animation from assets, pads itself, and plays or pauses whenever
 * its visibility changes.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieAnimationView
import app.login.email.AnimationResultListener
import app.core.ItemViewUtils

class TGTGLoadingView : LottieAnimationView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val composition = LottieCompositionFactory.fromAsset(context, "logo_animation.json")
        composition.addListener(AnimationResultListener(this, 6))
        val horizontal = ItemViewUtils.dpToPx(8)
        // Top padding is half the horizontal value by integer division, so 21 gives 10; bottom
        // padding is zero.
        setPadding(horizontal, horizontal / 2, horizontal, 0)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                playAnimation()
            }
            // Both hidden states pause, so the animation does not run while the view is hidden.
            INVISIBLE, GONE -> {
                pauseAnimation()
            }
        }
    }
}
