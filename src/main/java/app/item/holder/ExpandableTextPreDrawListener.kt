package app.item.holder

import android.view.View
import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.customview.ExpandableTextView

/** Runs once before the next draw: unregisters itself, hides and re-shows the
 * expandable text view and sets its touch listener. */
class ExpandableTextPreDrawListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val expandableView: ExpandableTextView,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val secondBinding = activity.binding
        // Unregisters first so the hide and show below happen on this draw only.
        secondBinding.infoLayout.container.viewTreeObserver.removeOnPreDrawListener(this)
        with(expandableView) {
            visibility = View.GONE
            visibility = View.VISIBLE
            setOnTouchListener(TextTouchListener(0))
        }
        // Returning true lets the current draw go ahead.
        return true
    }
}
