package discoverlist

import android.content.Context
import android.widget.FrameLayout

/** The "see all" button at the end of a discover list. */
class SeeAllButtonView(context: Context) : FrameLayout(context) {
    var onSeeAllButtonClicked: () -> Unit = {}
}
