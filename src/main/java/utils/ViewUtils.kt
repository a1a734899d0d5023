package utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.app.ActivityOptionsCompat
import app.core.ItemViewUtils

/** An animator listener that runs onEnd when the animation ends. */
class AnimationListener : AnimatorListenerAdapter() {
    var onEnd: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}

/** This many dp in pixels on this device. */
fun Int.dpToPx(): Int = ItemViewUtils.dpToPx(this)

/** The options that start an activity with the enter and exit animations given. */
fun customAnimationBundle(context: Context, enterAnim: Int, exitAnim: Int): Bundle? =
    ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim).toBundle()

/** Dims what lies behind a shown popup window. */
fun dimBehind(popupWindow: PopupWindow) {
    val container = popupWindow.contentView.rootView
    val windowManager = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val params = container.layoutParams as? WindowManager.LayoutParams ?: return
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    params.dimAmount = 0.5f
    windowManager.updateViewLayout(container, params)
}
