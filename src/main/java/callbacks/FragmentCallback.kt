package callbacks

import android.content.Intent
import app.profile.ProfileFragment
import com.app.tgtg.model.remote.order.OrderType

/**
 * A callback of a fragment's content, by [kind]: 2 a tap on an order of the profile's orders
 * section, given its id and its type, opens that order's screen (a charity order's or a surprise
 * bag order's).
 */
class FragmentCallback(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(orderId: Any?, orderType: Any?) {
        when (kind) {
            2 -> {
                val activity = fragment.requireActivity()
                val screen = if (orderType == OrderType.CHARITY.name) CHARITY_ORDER else SURPRISE_BAG_ORDER
                activity.startActivity(Intent().setClassName(activity, screen).putExtra("ORDERID", orderId as String))
            }
        }
    }

    private companion object {
        const val CHARITY_ORDER = "com.app.tgtg.activities.orderview.charity.CharityOrderActivity"
        const val SURPRISE_BAG_ORDER = "com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity"
    }
}
