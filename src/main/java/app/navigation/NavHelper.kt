package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavHelper {
    /** The navigation controller of the graph that hosts [fragment]. */
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
