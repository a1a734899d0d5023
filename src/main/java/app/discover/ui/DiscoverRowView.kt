package app.discover.ui

import android.content.Context
import android.util.AttributeSet
import app.orderview.detail.ItemViewModelImpressions
import tracking.EventTrackingManager
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import javax.inject.Inject

/**
 * Base of every discover row view. setDiscoverRow runs on each bind, and reading
 * eventTrackingManager before injection throws.
 */
abstract class DiscoverRowView : ItemViewModelImpressions {

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}
