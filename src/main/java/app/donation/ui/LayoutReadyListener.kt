/*
 * Runs a single post-layout step that is chosen by kind, once the views have real measured sizes.
 * Kinds 0 to 3 unregister the listener first. They then pad content by the bottom bar height, and
 * kind 0 also schedules a slide-in animation. Kind 1 instead asks the item view to update its
 * layout. Any other kind hides an image when the scroll content overflows. The type target must
 * have depends on kind, and a mismatch throws ClassCastException.
 */
package app.donation.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.core.AnimationListenerAdapter
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.customview.BottomFadingScrollView
import databinding.ItemViewBinding
import databinding.ItemViewMenuBinding
import databinding.LayoutContainerBinding
import tasks.DelayedAnimationStarter
import extensions.PriceFormatter
import android.view.ViewTreeObserver

class LayoutReadyListener(
    private val kind: Int,
    private val view: ViewGroup,
    private val target: Any
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // Removing the listener first makes the padding and animation happen once, not on
                // every later layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = target as DonationActivity
                val container = (activity.binding.bottomLayout as LayoutContainerBinding).container as ConstraintLayout
                // The bottom bar height is read here, after layout, so it reflects the measured
                // size.
                PriceFormatter.updatePadding(container, 0, activity.binding.bottomBar.height, 7)
                // Slide in from below, starting at one and a half times the bottom bar height.
                val f = (activity.binding.bottomBar.height * 1.5).toFloat()
                // With a bottom bar 80 px tall, f is 120, so the view moves from 120 px below its
                // place up to 0.
                val animation: Animation = TranslateAnimation(0.0F, 0.0F, f, 0.0F)
                animation.duration = 500L
                // As the slide starts the first reveals animatedContent; as it ends the second
                // reveals animatedImage.
                val endHandler = AnimationEndHandler(activity, 0)
                val endHandler1 = AnimationEndHandler(activity, 1)
                animation.setAnimationListener(AnimationListenerAdapter(endHandler, endHandler1))
                val mainLooper = Looper.getMainLooper()
                // The 500 ms slide itself starts only after a further 500 ms delay, posted on the
                // main thread.
                Handler(mainLooper).postDelayed(DelayedAnimationStarter(activity, animation, 15), 500L)
                return
            }
            1 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = target as ItemViewActivity
                // This is the only kind that delegates entirely to the target activity.
                activity.updateLayout(true)
                return
            }
            2 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as ItemViewBinding
                val scrollView: NestedScrollView = binding.itemViewScrollView
                // This is the same bottom-bar padding as kind 0, applied to the item view's scroll
                // view.
                PriceFormatter.updatePadding(scrollView, 0, binding.bottomBar.height, 7)
                return
            }
            3 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as ItemViewMenuBinding
                val scrollView: NestedScrollView = binding.itemViewScrollViewMnu
                // This is the menu layout's counterpart of kind 2.
                PriceFormatter.updatePadding(scrollView, 0, binding.bottomBar.height, 7)
                return
            }
            else -> {
                val scrollView = view as BottomFadingScrollView
                val childAt = scrollView.getChildAt(0)
                if (childAt != null) {
                    val height = childAt.height
                    val height1 = scrollView.height
                    val i = scrollView.paddingTop + height
                    // Content overflows when child height plus both paddings exceeds the view
                    // height. For example, child 800, top 20, bottom 100 and height 900 give 920 >
                    // 900, so the image is hidden.
                    if (height1 < scrollView.paddingBottom + i) {
                        (target as ImageView).visibility = View.GONE
                    }
                }
                // This branch removes the listener after the check, even when there is no child,
                // so it also runs once.
                scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
        }
    }
}
