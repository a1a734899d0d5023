package navigation

import app.navigation.Navigator
import base.BaseActivity

/** Opens [destination] from [activity], telling the screen it was opened from [origin]. */
class NavigationRequest(private val activity: BaseActivity) {

    var destination: Destination? = null
    var origin: String? = null

    fun launch() {
        val destination = destination ?: return
        Navigator.openTab(activity, destination.tab, openedFrom = origin)
    }
}
