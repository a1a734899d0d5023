package app.orderview.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import impressions.ImpressionEvent

/**
 * The base view of the discover feed's rows: a frame that holds the row's own layout.
 */
abstract class ItemViewModelImpressions : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Told of each item of the row seen on screen. */
    var onImpression: ((ImpressionEvent) -> Unit)? = null
}
