package app.browse

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.app.tgtg.R
import com.app.tgtg.model.local.SearchFilter

/**
 * The navigation actions that start at BrowseFragment in res/navigation/browse_navigation.xml, as
 * the navigation's Safe Args plugin writes them (the plugin doesn't run in this build).
 */
class BrowseFragmentDirections private constructor() {

    private data class LaunchFilterFragment(
        val searchFilter: SearchFilter,
        val openedFrom: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.launchFilterFragment

        override val arguments: Bundle
            get() = bundleOf("searchFilter" to searchFilter, "openedFrom" to openedFrom)
    }

    companion object {
        fun launchFilterFragment(searchFilter: SearchFilter, openedFrom: String? = null): NavDirections =
            LaunchFilterFragment(searchFilter, openedFrom)
    }
}
