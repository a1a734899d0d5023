package app.account

import account.AccountSettingsItem
import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.badge.ui.DispatchLambda
import app.util.ParcelUtils
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity

/**
 * The manage-account screen's navigation graph (ScreenContent id 27), by kind. Kind 0: its one
 * destination, "screen_list", the account list (ParcelUtils.listScreen): a row opens its screen,
 * back goes through the activity's back callback, and a confirmed log-out opens the login screen
 * as a fresh task and closes this one.
 */
class AccountNavGraph(private val activity: ManageAccountActivity, private val kind: Int) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            0 -> builder.composable("screen_list") {
                ParcelUtils.listScreen(
                    activity.viewModel,
                    onBackPressed = { activity.onBackPressedDispatcher.onBackPressed() },
                    onItemClick = { item -> open(item as AccountSettingsItem) },
                    onLoggedOut = { loggedOut() },
                )
            }
        }
    }

    private fun open(item: AccountSettingsItem) {
        // The blog opens in the web view, as app.badge.ui.DispatchLambda's kind 2 has it.
        val screen = item.screen ?: return DispatchLambda(2, activity, activity.viewModel, activity.getString(R.string.no_internet_connection))()
        val intent = Intent(activity, screen)
        if (item.signup) intent.putExtra(StoreLoginActivity.EXTRA_SIGNUP, true)
        activity.startActivity(intent)
    }

    private fun loggedOut() {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // A user-initiated log-out, as opposed to an unauthorized or deleted account.
        intent.putExtra("unauthorized", false)
        intent.putExtra("deleted", false)
        intent.putExtra("fromLogout", true)
        activity.startActivity(intent)
        activity.finish()
    }
}
