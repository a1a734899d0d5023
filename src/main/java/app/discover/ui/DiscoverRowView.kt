/*
 * Base class for every row view in the discover feed. It gets its EventTrackingManager injected
 * while it is being constructed, and each subclass supplies setDiscoverRow to show a row.
 */
package app.discover.ui

import android.content.Context
import android.util.AttributeSet
import app.orderview.detail.ItemViewModelImpressions
import dagger.hilt.android.internal.managers.ViewComponentManager
import tracking.EventTrackingManager
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import javax.inject.Inject

abstract class DiscoverRowView : ItemViewModelImpressions {

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This init runs inside the base constructor, so an override of inject runs before the
     * subclass's own property initializers and must not rely on them.
     */
    init {
        // Injected from the view component of the activity the row is shown in, as Hilt's
        // generated view base does.
        inject(ViewComponentManager(this, false).generatedComponent() as DiscoverViewInjector)
    }

    protected open fun inject(injector: DiscoverViewInjector) {
        injector.injectDiscoverRowView(this)
    }

    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}
