package app.view

import android.view.View
import android.view.ViewGroup
import app.core.ItemViewUtils

/** Sets the view's side margins to horizontal dp and its top and bottom margins to top and bottom dp. */
fun View.setMargins(horizontal: Int, top: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        ItemViewUtils.dpToPx(horizontal),
        ItemViewUtils.dpToPx(top),
        ItemViewUtils.dpToPx(horizontal),
        ItemViewUtils.dpToPx(bottom),
    )
    layoutParams = params
}
