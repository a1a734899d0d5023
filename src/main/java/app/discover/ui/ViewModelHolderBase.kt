package app.discover.ui

import android.content.Context
import android.util.AttributeSet

/** A discover row view whose rows carry content; a tapped row hands its content on. */
abstract class ViewModelHolderBase : DiscoverRowView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun onRowClicked(data: Any?)
}
