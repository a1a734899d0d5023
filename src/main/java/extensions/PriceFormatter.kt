package extensions

import android.view.View

/**
 * The padding helper that the build tools merged into this class: androidx's
 * View.updatePadding(top, bottom) with its defaults. Each bit of mask leaves one edge as it is
 * (1 left, 2 top, 4 right, 8 bottom), so 13 sets the top only and 7 the bottom only.
 */
object PriceFormatter {

    @JvmStatic
    fun updatePadding(view: View, top: Int, bottom: Int, mask: Int) {
        view.setPadding(
            view.paddingLeft,
            if (mask and 2 != 0) view.paddingTop else top,
            view.paddingRight,
            if (mask and 8 != 0) view.paddingBottom else bottom
        )
    }
}
