package viewext

import android.view.View

/** Runs onTap when the view is clicked. */
fun View.setOnTap(onTap: () -> Unit) {
    setOnClickListener { onTap() }
}

/**
 * Shows the view by fading it in, or hides it by fading it out and then taking it out of the
 * layout. A view already in the asked state is left as it is.
 */
fun View.setVisibleWithAnimation(visible: Boolean) {
    if (visible) {
        if (visibility == View.VISIBLE && alpha == 1f) return
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(VISIBILITY_ANIMATION_MILLIS).withEndAction(null).start()
    } else {
        if (visibility == View.GONE) return
        animate().alpha(0f).setDuration(VISIBILITY_ANIMATION_MILLIS).withEndAction { visibility = View.GONE }.start()
    }
}

private const val VISIBILITY_ANIMATION_MILLIS = 200L
