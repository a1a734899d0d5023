package utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import app.core.ItemViewUtils
import app.core.addBranchNameIntoStoreNameView

/** An animator listener that runs onEnd when the animation ends. */
class AnimationListener(onEnd: (() -> Unit)? = null) : AnimatorListenerAdapter() {
    var onEnd: (() -> Unit)? = onEnd

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}

/** The collect sheet's name for the same listener. */
typealias SimpleAnimatorListener = AnimationListener

/** Whether the activity is still shown (not finishing, not destroyed). */
fun isActivityRunning(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

/** Shows the store's name with its branch and the item with its quantity (the order detail's way). */
fun setStoreAndItemNames(
    context: Context,
    storeNameView: TextView,
    storeNameAndBranch: String?,
    itemNameView: TextView,
    itemName: String?,
    quantity: Int,
) = context.addBranchNameIntoStoreNameView(storeNameView, storeNameAndBranch, itemNameView, itemName, quantity)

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
