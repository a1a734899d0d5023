package account

import android.app.Activity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity

/**
 * A row of the manage-account list: its title and the screen it opens ([signup]: the store-login
 * flow's sign-up page; none for the blog, which opens in the web view). The settings screens that
 * nothing else in the app opens (the vouchers, recommending a store, the store sign-up, the blog,
 * the payment options) are reached here.
 */
enum class AccountSettingsItem(val titleRes: Int, val screen: Class<out Activity>?, val signup: Boolean = false) {
    ACCOUNT_DETAILS(R.string.account_details_title, AccountDetailsActivity::class.java),
    NOTIFICATIONS(R.string.account_notifications, NotificationSettingsActivity::class.java),
    SPECIAL_REWARDS(R.string.torlania_title, TorlaNiaActivity::class.java),
    VOUCHERS(R.string.vouchers_title, VoucherActivity::class.java),
    RECOMMEND_STORE(R.string.recommend_store_title, StoreLoginActivity::class.java),
    SIGN_UP_STORE(R.string.store_signup_title, StoreLoginActivity::class.java, signup = true),
    BLOG(R.string.blog_us, null),
    LEGAL(R.string.legal_title, LegalActivity::class.java),
    PAYMENT_OPTIONS(R.string.payment_options_title, PaymentOptionsActivity::class.java),
}
