package app.config

import android.content.Context
import android.content.SharedPreferences
import com.app.tgtg.model.remote.UserId

/**
 * The app's SharedPreferences files: appsettings (app-wide flags and the current server),
 * settings (the signed-in user's id) and usersettings (flags kept per user). init must run once
 * with the application context before any of them is read.
 */
object SettingsStore {

    lateinit var appsettings: SharedPreferences

    lateinit var settings: SharedPreferences

    lateinit var usersettings: SharedPreferences

    /**
     * The signed-in user's id, cached here; callers load it from settings' "currentUserId" when it
     * is null.
     */
    var currentUserId: UserId? = null

    var userReferralWelcomeDialogSecondRoundSeen: Boolean
        get() = usersettings.getBoolean("userReferralWelcomeDialogSecondRoundSeen", false)
        set(value) = usersettings.edit().putBoolean("userReferralWelcomeDialogSecondRoundSeen", value).apply()

    var userReferralWelcomeDialogThirdRoundSeen: Boolean
        get() = usersettings.getBoolean("userReferralWelcomeDialogThirdRoundSeen", false)
        set(value) = usersettings.edit().putBoolean("userReferralWelcomeDialogThirdRoundSeen", value).apply()

    var userReferralClaimedDialogSeen: Boolean
        get() = usersettings.getBoolean("userReferralClaimedDialogSeen", false)
        set(value) = usersettings.edit().putBoolean("userReferralClaimedDialogSeen", value).apply()

    fun init(context: Context) {
        appsettings = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        usersettings = context.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
    }
}
