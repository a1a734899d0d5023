package app.profile

import android.app.Activity
import android.content.Intent
import app.core.BrowseTab
import app.navigation.Navigator

/**
 * A click of a profile card, by [kind]: 3 the pending orders' list of all orders, 4 the section's
 * way to find food (the Discover tab), 5 the voucher referral's card (the vouchers to share with
 * friends), 6 the CO2e saved card, 7 the money saved card, 8 the badge banner (the badges), 9 the
 * version text.
 */
class ProfileAction(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val activity = fragment.requireActivity()
        when (kind) {
            3 -> open(activity, ORDER_LIST)
            4 -> Navigator.openTab(activity, BrowseTab.DISCOVER)
            5 -> activity.startActivity(Intent().setClassName(activity, INVITE_FRIENDS).putExtra("openedFrom", "Profile"))
            6 -> open(activity, CO2E_SAVED)
            7 -> open(activity, MONEY_SAVED)
            8 -> open(activity, BADGES)
            // The version text takes the tap, but nothing in the app says what it opens.
            else -> Unit
        }
    }

    /** Starts the screen of class [className]; screens of other areas are named, not referenced. */
    private fun open(activity: Activity, className: String) {
        activity.startActivity(Intent().setClassName(activity, className))
    }

    private companion object {
        const val ORDER_LIST = "com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity"
        const val INVITE_FRIENDS = "com.app.tgtg.activities.tabprofile.c2creferral.v25.InviteFriendsActivity"
        const val CO2E_SAVED = "com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity"
        const val MONEY_SAVED = "com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity"
        const val BADGES = "com.app.tgtg.activities.badges.BadgesActivity"
    }
}
