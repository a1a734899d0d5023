package navgraph

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment

/**
 * Looks up, for a fragment, the owner of view models scoped to a navigation graph. kind 1: the back
 * stack entry of the graph [graphId] in the fragment's navigation controller.
 */
class ViewLookup(private val fragment: Fragment, private val graphId: Int, private val kind: Int) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry =
        when (kind) {
            1 -> NavHostFragment.findNavController(fragment).getBackStackEntry(graphId)
            else -> throw IllegalArgumentException("No lookup of kind $kind")
        }
}
