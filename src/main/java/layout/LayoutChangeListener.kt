package layout

import android.view.View
import com.app.tgtg.customview.UserFeedbackButton

/**
 * A view's first layout, by [kind]. Kind 1: the feedback button, laid out at last, sets up its
 * icon and background for its rating; the listener then leaves the view.
 */
class LayoutChangeListener(private val target: Any, private val kind: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        when (kind) {
            1 -> {
                view.removeOnLayoutChangeListener(this)
                val button = target as UserFeedbackButton
                button.setupViews(button.feedbackRating)
            }
        }
    }
}
