package app.config

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.model.remote.UserId
import kotlinx.serialization.json.Json
import payment.PaymentResumeData

/**
 * The app's SharedPreferences files: appsettings (app-wide flags and the current server),
 * settings (the signed-in user's id) and usersettings (flags kept per user). init must run once
 * with the application context before any of them is read.
 */
object SettingsStore {

    lateinit var appsettings: SharedPreferences

    lateinit var settings: SharedPreferences

    lateinit var usersettings: SharedPreferences

    /** The app's preferences data store (the order screen's flags: app.order.actions.OrderPreferences). */
    lateinit var dataStore: DataStore<Preferences>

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

    fun setShowPhonePrompt(show: Boolean) {
        usersettings.edit().putBoolean("showPhonePrompt", show).apply()
    }

    fun setNewsletterChanged(changed: Boolean) {
        usersettings.edit().putBoolean("newsletterChanged", changed).apply()
    }

    /** Keeps the user's push settings as last read from or saved to the server. */
    fun savePushNotificationsSettings(pushSettings: PushNotificationsSettings?) {
        val json = pushSettings?.let { Json.encodeToString(PushNotificationsSettings.serializer(), it) }
        usersettings.edit().putString("pushNotificationsSettings", json).apply()
    }

    fun pushNotificationsSettings(): PushNotificationsSettings? =
        usersettings.getString("pushNotificationsSettings", null)
            ?.let { Json.decodeFromString(PushNotificationsSettings.serializer(), it) }

    /** The app-wide preferences, where the selected location is kept. */
    fun prefs(): SharedPreferences = appsettings

    /** The key of the selected location's name in prefs(). */
    fun locationKey(): String = "selectedLocationName"

    /** The radius around the selected location, in kilometres. */
    fun locationValue(): Int = appsettings.getInt("selectedLocationRadius", 5)

    /** Whether the invite popup is still due to be shown. */
    fun setInviteShown(shown: Boolean) {
        usersettings.edit().putBoolean("inviteShown", shown).apply()
    }
    /** The filter the item lists start with and the filter screen resets to: no filter. */
    fun defaultSearchFilter(): SearchFilter = SearchFilter()

    /** A payment left at the provider's step, which the manufacturer item page can resume. */
    fun savePaymentResumeData(data: PaymentResumeData) {
        appsettings.edit().putString("paymentResumeData", Json.encodeToString(PaymentResumeData.serializer(), data)).apply()
    }

    fun paymentResumeData(): PaymentResumeData? =
        appsettings.getString("paymentResumeData", null)?.let { Json.decodeFromString(PaymentResumeData.serializer(), it) }

    /** Forgets the payment to resume, once the page that could resume it is gone. */
    fun reset() {
        appsettings.edit().remove("paymentResumeData").apply()
    }

    fun init(context: Context) {
        appsettings = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        usersettings = context.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
        dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("appsettings") }
    }
}
