package dialogs

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A popup's content frame that grows with its content up to maxHeight (0: no limit).
 */
class PopupContentView(context: Context) : FrameLayout(context) {

    var maxHeight: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (maxHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
