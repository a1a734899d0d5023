/*
 * Handles clicks on a dismissible discover card, choosing what to do by the action code given at
 * construction. Code 0 reports the card's row as dismissed, records in user settings that the card
 * was shown for the current user and tracks a dismissal event. Every other code opens the help
 * center at an FAQ answer for the owner's help source.
 */
package app.discover.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.core.CalendarHelper
import com.app.tgtg.R
import app.helpcenter.HelpCenterRedirect
import app.helpcenter.HelpTopic
import app.config.SettingsStore
import tracking.TrackingEvent
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.activities.helpdesk.HelpCenterActivity

class DiscoverRowClickListener(
    private val owner: ItemRefreshCoroutine,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                owner.apply {
                    // The dismissal callback runs first and only if one is set. The saved flag and
                    // the tracking event follow in that order.
                    notifyCardDismissed?.invoke(discoverRow)
                    val editor = SettingsStore.usersettings.edit()
                    // The current user id is read from the settings once and then cached
                    if (SettingsStore.currentUserId == null) {
                        SettingsStore.currentUserId =
                            SettingsStore.settings.getString("currentUserId", null)?.let { UserId(it) }
                    }
                    // The key is the current user id followed by dpCardShown. If no id is stored,
                    // the string template writes null, giving the key nulldpCardShown.
                    editor.putBoolean("${SettingsStore.currentUserId}dpCardShown", true).apply()
                    eventTrackingManager.track(TrackingEvent.TEMP_ACTION_DISCOVER_DISMISSED)
                }
            }

            else -> {
                // The answer list holds a single entry, the help source taken from the owner's
                // helpDeskConstant.
                val helpResponse = HelpCenterRedirect(
                    2132018022,
                    HelpTopic.FAQ,
                    arrayListOf(owner.helpDeskConstant.helpSource()),
                    null
                )
                with(owner) {
                    Intent(context, HelpCenterActivity::class.java).apply {
                        putExtra("redirectToAnswer", helpResponse)
                        // Only an Activity context gets the custom enter and exit animations. Any
                        // other context starts the activity without an options bundle.
                        when (context) {
                            is Activity -> context.startActivity(
                                this,
                                CalendarHelper.makeCustomAnimationBundle(
                                    context as Activity,
                                    // By name: aapt keeps type 0x01 for attr, so the anim ids the
                                    // code named (0x7f01003a, 0x7f010040) can't be pinned.
                                    R.anim.discover_help_enter,
                                    R.anim.discover_help_exit
                                )
                            )

                            else -> context.startActivity(this)
                        }
                    }
                }
            }
        }
    }
}
