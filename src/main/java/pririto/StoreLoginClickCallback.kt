/*
 * Two actions for the store-login base, chosen by type. 0 navigates the fragment's NavController
 * to the destination id passed in. Any other type takes the input as the clicked view and lets
 * finishIfNotNeeded pop the back stack or finish the activity.
 */
package pririto

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import pririto.AbstractStoreLoginFragment.Companion.finishIfNotNeeded

class StoreLoginClickCallback(
    private val fragment: AbstractStoreLoginFragment,
    private val type: Int,
) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            when (type) {
                0 -> {
                    // The value must be an Int destination id, or the cast throws.
                    val messageId = p1 as Int
                    NavHostFragment.findNavController(fragment).navigate(messageId, null)
                }
                else -> {
                    p1 as View
                    val navController = NavHostFragment.findNavController(fragment)
                    navController.finishIfNotNeeded(fragment.requireActivity())
                }
            }
        }
    }
