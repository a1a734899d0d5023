/*
 * Collects Android helpers used around pickups. They check and request calendar permission, add a
 * pickup to the device calendar as an event with a 30-minute alert reminder, and delete that event
 * by id. They also drive a slide control's look from its progress, build activity transition
 * bundles, look up the alarm manager, and refresh tokens synchronously. The event id is an Int in
 * which 0 means no event: addPickupToCalendar returns it and removeCalendarEvent takes it back.
 * The range fields are shared mutable state that must be set before applySlideProgress runs.
 */
package app.core

import android.Manifest.permission
import android.app.Activity
import android.app.AlarmManager
import android.app.ActivityOptions
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.Cursor
import android.os.Bundle
import android.provider.CalendarContract
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.api.ApiService
import app.config.SettingsStore
import app.auth.TokenManager
import app.rewards.ui.DialogAction
import app.screens.PermissionSettingsAction
import app.ui.ConfirmDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.token.RefreshToken
import java.util.TimeZone
import kotlinx.coroutines.runBlocking

object CalendarHelper {

    /**
     * Top margin the star gets at full progress; applySlideProgress scales it linearly by the
     * progress fraction.
     */
    @JvmField
    var maxMarginTop = 0

    /**
     * Progress value mapped to fraction 0, with rangeMax mapped to 1; their difference is the
     * divisor in every fraction, so the two must differ.
     */
    @JvmField
    var rangeMin = 0

    @JvmField
    var rangeMax = 0

    @JvmField
    var rangeOffset = 0

    /**
     * Column 0 is _ID, which is the column addPickupToCalendar reads with getLong(0).
     */
    private val calendarProjection = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.ACCOUNT_NAME,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
        CalendarContract.Calendars.OWNER_ACCOUNT
    )

    /**
     * True only when both read and write are granted; the calendar insert and delete below
     * silently do nothing otherwise.
     */
    fun hasCalendarPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, permission.READ_CALENDAR) == PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, permission.WRITE_CALENDAR) == PERMISSION_GRANTED
    }

    fun applySlideProgress(
        progress: Int,
        slideIcon: Button,
        slideIconText: TextView,
        slidePrompt: TextView,
        star: TextView,
        guide: Guideline,
        buttonBackground: LinearLayout?
    ) {
        // Example: rangeMin 0, rangeMax 100, progress 75 gives 0.75, so the prompt stops being
        // clickable (above 0.7) and the icon and its text reach alpha 0.75.
        val slideProgress = (progress - rangeMin).toFloat() / (rangeMax - rangeMin)
        slidePrompt.isClickable = slideProgress <= 0.7
        slideIconText.alpha = slideProgress
        slideIcon.alpha = (progress - rangeMin).toFloat() / (rangeMax - rangeMin)
        // This is 1 minus the fraction, so the prompt and background fade out as the icon fades
        // in; in the example it is 0.25.
        val alpha = (rangeMax - progress).toFloat() / (rangeMax - rangeMin)
        slidePrompt.alpha = alpha
        if (buttonBackground != null) {
            buttonBackground.alpha = alpha
        }
        val star1LP = star.layoutParams as ConstraintLayout.LayoutParams
        val guidelineLP = guide.layoutParams as ConstraintLayout.LayoutParams
        // With maxMarginTop 40 and fraction 0.75 the margin is 30; toInt truncates, so a fraction
        // of 0.01 gives 0.
        star1LP.topMargin = (((progress - rangeMin).toFloat() / (rangeMax - rangeMin) * maxMarginTop)).toInt()
        // Any nonzero margin switches the star to two lines with the guideline at 50%, and a
        // margin of 0 restores one line at 80%.
        if (star1LP.topMargin > 0) {
            star.maxLines = 2
            guidelineLP.guidePercent = 0.5f
        } else {
            star.maxLines = 1
            guidelineLP.guidePercent = 0.8f
        }
        // Assigning layoutParams back makes the view lay out again; changing the fields alone
        // would not.
        guide.layoutParams = guidelineLP
        star.layoutParams = star1LP
    }

    /**
     * Returns order.calendarEventId unchanged when it is nonzero or permission is missing.
     * Otherwise it inserts an event and returns the new id, or 0 if the insert gave no URI.
     */
    fun addPickupToCalendar(
        context: Context,
        order: Order,
        email: String?
    ): Int {
        var id = order.calendarEventId
        val storeNameAndBranch = order.storeNameAndBranch
        val pickupInterval = order.pickupInterval
        val address = order.pickupLocation?.address?.streetAddress
        if (hasCalendarPermission(context) && id == 0) {
            // Add the pickup as an event to the user's calendar
            val data = ContentValues()
            val cursor: Cursor?

            val whereString: String?
            val whereArgs: Array<String>?
            if (email != null) {
                // Matches calendars whose account name and owner both equal email, bound through
                // the ? arguments.
                whereString = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.OWNER_ACCOUNT + " = ?))"
                whereArgs = arrayOf(email, email)
            } else {
                whereString = null
                whereArgs = null
            }
            // Used when neither query returns a row.
            var calendarId = 1L
            cursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                calendarProjection,
                whereString,
                whereArgs,
                null
            )
            // Get the calendar id that has this account id
            if (cursor != null && cursor.moveToNext()) {
                calendarId = cursor.getLong(0)
            } else {
                // Couldn't query for account, so grab the first calendar
                val cursor2 = context.contentResolver.query(
                    CalendarContract.Calendars.CONTENT_URI,
                    calendarProjection,
                    null,
                    null,
                    null
                )
                // Fallback query with no filter: the first calendar of any account.
                if (cursor2 != null && cursor2.moveToNext()) {
                    calendarId = cursor2.getLong(0)
                }
                cursor2?.close()
            }
            // The first cursor is still open on both branches, so it is closed here after any
            // fallback.
            cursor?.close()
            data.put(CalendarContract.Events.CALENDAR_ID, calendarId)
            // The organizer is set only for a non-blank email.
            if (email != null && !email.isNullOrBlank()) {
                data.put(CalendarContract.Events.ORGANIZER, email)
            }
            data.put(
                CalendarContract.Events.TITLE,
                context.getString(R.string.to_go) + " - " + storeNameAndBranch
            )
            data.put(
                CalendarContract.Events.DTSTART,
                DateFormatUtils.toMillis(pickupInterval?.intervalStart)
            )
            data.put(
                CalendarContract.Events.DTEND,
                DateFormatUtils.toMillis(pickupInterval?.intervalEnd)
            )
            data.put(CalendarContract.Events.EVENT_LOCATION, address)
            data.put(CalendarContract.Events.ALL_DAY, false)
            data.put(CalendarContract.Events.HAS_ALARM, true)
            // The event stores the device's default zone at insert time.
            val timeZone = TimeZone.getDefault()
            data.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
            val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, data)
            if (uri != null) {
                // get the event ID that is the last element in the Uri
                val eventId = java.lang.Long.parseLong(uri.lastPathSegment!!)

                val reminders = ContentValues()
                reminders.put(CalendarContract.Reminders.EVENT_ID, eventId)
                // Alert fires 30 minutes before DTSTART.
                reminders.put(CalendarContract.Reminders.MINUTES, 30)
                reminders.put(
                    CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT
                )
                context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
                // The Long row id is narrowed to Int to match the order's event id.
                id = eventId.toInt()
            }
        }
        return id
    }

    /**
     * Shows a settings dialog when the permanently-denied flag is set and permission is not
     * held; otherwise requests both calendar permissions.
     */
    fun requestCalendarPermission(
        activity: FragmentActivity,
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
        onDismiss: () -> Unit
    ) {
        // The settings dialog is shown only when this flag is set and permission is still missing;
        // once granted, the request path runs instead.
        val permDeniedPermanently = SettingsStore.appsettings.getBoolean("calendarPermissionPermanentlyDenied", false)
        if (permDeniedPermanently && !hasCalendarPermission(activity)) {
            val builder = ConfirmDialogBuilder(activity)
            builder.setCustomView(null)
            builder.setTitle(R.string.permissionRequired)
            builder.setMessage(R.string.permissionNecessaryMessage)
            builder.setPositiveAction(PermissionSettingsAction(activity, 7))
            builder.setPositiveText(R.string.permissionSettings)
            // onDismiss is wired both to the negative button and to the dialog's dismiss listener.
            builder.setNegativeAction(DialogAction(21, onDismiss))
            builder.setCancelable(false)
            builder.setDismissListener(DialogAction(22, onDismiss))
            builder.show()
        } else {
            // Requests read and write together, matching the pair that hasCalendarPermission
            // checks.
            requestPermissionLauncher.launch(
                arrayOf(permission.READ_CALENDAR, permission.WRITE_CALENDAR),
                null
            )
        }
    }

    /**
     * Null or 0 means no event is stored, so nothing is deleted; missing permission also makes
     * this a no-op.
     */
    fun removeCalendarEvent(context: Context, calendarEventId: Int?) {
        // Delete the calendar event.
        if (calendarEventId != null && calendarEventId != 0) {
            if (hasCalendarPermission(context)) {
                val uri = ContentUris.withAppendedId(
                    CalendarContract.Events.CONTENT_URI, calendarEventId.toLong()
                )
                context.contentResolver.delete(uri, null, null)
            }
        }
    }

    fun makeCustomAnimationBundle(activity: Activity, enterResId: Int, exitResId: Int): Bundle {
        return ActivityOptions.makeCustomAnimation(activity, enterResId, exitResId).toBundle()
    }

    fun makeDefaultAnimationBundle(activity: Activity): Bundle {
        // Default transition: slide in from the right, slide out to the left.
        return makeCustomAnimationBundle(activity, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Blocks the calling thread through runBlocking and the synchronous execute call. Returns true
     * only after new tokens are stored, and false when logged out or on any failure.
     */
    fun refreshAccessToken(
        apiService: ApiService,
        tokenManager: TokenManager
    ): Boolean {
        if (!tokenManager.isLoggedIn()) {
            return false
        }

        // Loads the access token into the cache only when it is empty.
        if (tokenManager.cachedAccessToken == null) {
            tokenManager.cachedAccessToken = runBlocking { tokenManager.fetchAccessToken() }
        }

        val refreshTokenResponse = apiService.refreshToken(
            RefreshToken(runBlocking { tokenManager.fetchRefreshToken() })
        ).execute()

        val responseBody = refreshTokenResponse.body()
        val response = refreshTokenResponse.raw()

        var status = false
        // Success needs both a parsed body and a 2xx status.
        if (responseBody != null && response.isSuccessful) {
            val accessToken = responseBody.accessToken
            val refreshToken = responseBody.refreshToken
            val accessTokenTtlSeconds = responseBody.accessTokenTtlSeconds
            runBlocking {
                tokenManager.storeTokens(accessTokenTtlSeconds, accessToken, refreshToken)
            }
            status = true
        } else if (response.code == 401) {
            // Refresh token is invalid.
            runBlocking {
                // Logout happens only on 401; other failures keep the stored tokens and just
                // return false.
                tokenManager.logout()
            }
        }

        return status
    }

}
