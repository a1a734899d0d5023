/*
 * Acts on a value passed in for AccountDetailsActivity. Kind 0 takes a Boolean and, when it is
 * true, opens the account deletion flow. Any other kind takes a one-shot event and goes back when
 * its content is true.
 */
package accountdetails

import android.content.Intent

import androidx.core.app.ActivityOptionsCompat

import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity

import app.ui.event.SingleEvent

class AccountDetailsCallback(
    private val activity: AccountDetailsActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a non-null Boolean; null or any other type makes the cast throw.
                val deleted = arg as Boolean
                if (deleted == true) {
                    val intent = Intent(activity, PrivacyActionActivity::class.java)
                    intent.putExtra("ACTION", "DELETE_ACCOUNT")
                    val options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.anim_activity_in, R.anim.anim_activity_out)
                    activity.deleteAccountLauncher.launch(intent, options)
                    // postValue applies false later on the main thread, so logoutState still holds
                    // the old value right after this call.
                    activity.viewModel.logoutState.postValue(false)
                }
            }
            else -> {
                val event = arg as SingleEvent<*>
                // The nullable cast lets an event with no content through; only a content of true
                // goes on to the back press.
                val finish = event.getContentIfNotHandled() as Boolean?
                if (finish != null && finish == true) {
                    // Using the dispatcher lets registered back callbacks, such as ScreenAction
                    // kind 0 for this activity, decide what going back means.
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
