package callbacks

import app.navigation.Navigator
import app.profile.ProfileFragment

/**
 * A callback of a fragment's content, by [kind]: 2 a tap on an order of the profile's orders
 * section, given its id and its type, opens that order's screen (Navigator.showOrder).
 */
class FragmentCallback(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(orderId: Any?, orderType: Any?) {
        when (kind) {
            2 -> Navigator(fragment.requireActivity())
                .showOrder(orderId = orderId as String, orderType = orderType as String)
        }
    }
}
