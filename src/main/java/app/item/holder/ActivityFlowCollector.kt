package app.item.holder

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/** Collects the activity's insets flow and applies each value to the menu layout. */
class ActivityFlowCollector(
    private val activity: ManufacturerItemDetailsActivity,
) {

    suspend fun collect() {
        // Suspends while collecting; each emitted value builds a new MenuLayoutUpdate and applies
        // it at once.
        activity.insetsFlow.collect { verticalPadding ->
            val menuLayoutUpdate = MenuLayoutUpdate(verticalPadding, activity)
            menuLayoutUpdate.update()
        }
    }
}
