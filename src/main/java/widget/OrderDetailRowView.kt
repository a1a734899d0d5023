package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of an order's details: a title and its value side by side
 * (layout order_detail_row_view_content_layout).
 */
class OrderDetailRowView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
    }
}
