package app.item.holder

import analytics.AnalyticsScreen
import app.di.BaseApplication
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import tracking.EventTrackingManager

/** A manufacturer order's NPS rating: the picked emoji goes to the app's analytics. */
class RatingListener(val emojis: List<*>, val activity: ManufacturerOrderActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val tracker = (activity.application as BaseApplication).appComponent.eventTrackingManagerProvider.get() as EventTrackingManager
        tracker.trackEvent(AnalyticsScreen.ACTION_NPS_RATING, mapOf("rating" to emojis[index].toString()))
    }
}
