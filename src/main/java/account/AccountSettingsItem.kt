package account

import android.app.Activity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity

/** A row of the manage-account list: its title and the screen it opens. */
enum class AccountSettingsItem(val titleRes: Int, val screen: Class<out Activity>) {
    ACCOUNT_DETAILS(R.string.account_details_title, AccountDetailsActivity::class.java),
    NOTIFICATIONS(R.string.account_notifications, NotificationSettingsActivity::class.java),
    SPECIAL_REWARDS(R.string.torlania_title, TorlaNiaActivity::class.java),
    LEGAL(R.string.legal_title, LegalActivity::class.java),
}
