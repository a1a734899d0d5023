/*
 * The tests set the notification state through Robolectric's NotificationManager shadow and the
 * stored permanent-denial flag, then start PostPurchaseActivity as a donation. They advance it
 * with the activity-scoped ConfigProvider's navigateNext and drain the main looper before reading
 * the nav controller's current destination. A shared helper brings each permission test to the
 * notification explanation with its animation loaded, so they all start from the same screen.
 * Permission outcomes come from granting through the application shadow, from answering
 * onRequestPermissionsResult by hand, or from lowering SDK_INT to reach the settings-dialog
 * branch.
 */
package com.app.tgtg.activities.postpurchase

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.config.SettingsStore
import app.core.AlertDialogBuilder
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.waitFor
import config.ConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * After a donation, the post-purchase flow offers each prompt only where its checks hold: with
 * notifications off (their prompt refused for good) and no phone number, the phone explanation;
 * with nothing to ask, straight on to the home screen. With notifications off and their prompt not
 * refused for good, the notification explanation (step 0) comes first: skipped, or its permission
 * asked (granted, or refused for good, which is kept; below API 33 the app's notification settings
 * opened from its dialog), the flow moves on.
 */
@RunWith(AppTestRunner::class)
class PostPurchaseActivityTest {

    /**
     * Every test here runs as a donation.
     */
    private fun start(): PostPurchaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostPurchaseActivity::class.java)
            .putExtra("IS_DONATION", true)
        // setup() takes the activity through create, start and resume, so it is resumed and its
        // nav host is attached when returned.
        return Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
    }

    /**
     * Advances the main looper's clock ten times by 50 ms (500 ms in all), so delayed work posted
     * by one step also gets to run.
     */
    private fun idle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun thePhoneExplanationComesWhenNotificationsAreOffAndThePhoneIsMissing() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are off and their refusal is stored as permanent, which keeps the
        // notification step out of the flow.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        SettingsStore.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).commit()
        val activity = start()
        val navHost = activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment
        // The flow has not moved yet, so the host still shows the destination it opened on.
        assertEquals(2131362451, navHost.navController.currentDestination!!.id)

        // ViewModelProvider(activity) returns the activity-scoped instance, so this call drives
        // the flow the activity itself is running.
        ViewModelProvider(activity)[ConfigProvider::class.java].navigateNext(false)
        idle()
        assertEquals(2131363732, navHost.navController.currentDestination!!.id)
        val title = activity.findViewById<TextView>(R.id.title)!!
        assertEquals(activity.getString(R.string.phone_explanation_title), title.text.toString())

        // Here the phone explanation's secondary button ends the activity instead of moving to
        // another destination.
        activity.findViewById<TextView>(R.id.secondaryBtn)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStepThatArrivesWhileTheFlowIsStoppedOpensWhenItStartsAgain() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        SettingsStore.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).commit()
        val intent = Intent(app, PostPurchaseActivity::class.java).putExtra("IS_DONATION", true)
        val controller = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment
        // The activity is paused, its state saved and then stopped before the flow moves, so the
        // next step is requested while the activity is stopped.
        controller.pause().saveInstanceState(Bundle()).stop()

        ViewModelProvider(activity)[ConfigProvider::class.java].navigateNext(false)
        idle()
        // After restarting, the looper is drained again so the step held during the stop can open
        // before the destination is read.
        controller.start().resume()
        idle()
        assertEquals(2131363732, navHost.navController.currentDestination!!.id)
    }

    /** Notifications off, not refused for good: the flow's first step is the notification explanation. */
    private fun notificationExplanation(): Pair<PostPurchaseActivity, NavHostFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val activity = start()
        val navHost = activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment
        ViewModelProvider(activity)[ConfigProvider::class.java].navigateNext(false)
        idle()
        assertEquals(2131363731, navHost.navController.currentDestination!!.id)
        assertEquals("Stay up to date with notifications", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        // The hard cast throws if another fragment is primary, and the wait lasts until the
        // animation's composition is loaded, so button clicks hit a set-up screen.
        waitFor(activity.window.decorView) {
            (navHost.childFragmentManager.primaryNavigationFragment as NotificationExplanationFragment).binding!!.animationView.composition
        }
        return activity to navHost
    }

    @Test
    fun theNotificationExplanationComesFirstAndItsSkipMovesTheFlowOn() {
        val (activity, navHost) = notificationExplanation()
        activity.findViewById<TextView>(R.id.secondaryButton)!!.performClick()
        idle()
        assertEquals(2131363732, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun aGrantedPermissionMovesTheFlowOn() {
        // The permission is granted before the screen opens, so the primary button finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (activity, navHost) = notificationExplanation()
        activity.findViewById<TextView>(R.id.primaryButton)!!.performClick()
        idle()
        assertEquals(2131363732, navHost.navController.currentDestination!!.id)
        // getBoolean's default of false means the check passes only when the flag is absent or
        // false, which is what a grant must leave.
        assertFalse(SettingsStore.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false))
    }

    @Test
    fun aPermissionRefusedForGoodIsKeptAndTheFlowMovesOn() {
        val (activity, navHost) = notificationExplanation()
        activity.findViewById<TextView>(R.id.primaryButton)!!.performClick()
        // Robolectric records the permission request instead of showing a system dialog; single()
        // also asserts that exactly one permission was asked for.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // The result is fed back with the recorded request code, answering the request as refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(2131363732, navHost.navController.currentDestination!!.id)
        // A refusal in this path is stored as permanent, which later keeps the notification step
        // out of the flow.
        assertTrue(SettingsStore.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false))
    }

    @Test
    fun belowApi33TheDialogOpensTheNotificationSettingsAndTheFlowMovesOn() {
        val (activity, navHost) = notificationExplanation()
        // SDK_INT is lowered only around the click, so the branch for levels below 33 is taken;
        // the finally block sets it back to 35 even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            activity.findViewById<TextView>(R.id.primaryButton)!!.performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // The latest dialog shown is the one opened by the click.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Settings", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(activity).nextStartedActivity
        // The positive button opens the system's notification settings for this app, named by its
        // package in the extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // Opening the settings does not stop the flow, which still reaches the next destination.
        assertEquals(2131363732, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun withNothingToAskTheFlowEndsOnTheHomeScreen() {
        // The reminder prompt is switched off, notifications keep the shadow's default state, and
        // the shared user object gets an e-mail before the activity starts, so no step is left to
        // offer.
        SettingsStore.appsettings.edit().putBoolean("shouldShowReminderPrompt", false).commit()
        ((RuntimeEnvironment.getApplication() as BaseApplication).appComponent.userRepositoryProvider.get() as repository.UserRepository)
            .currentUser().email = "known@example.com"
        val activity = start()

        ViewModelProvider(activity)[ConfigProvider::class.java].navigateNext(false)
        idle()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Ending the flow opens the home screen on its discover tab, with the purchase-complete
        // navigation target for the dialog shown there.
        assertEquals("DISCOVER", home.getStringExtra("tab"))
        assertEquals("PURCHASE_COMPLETE", home.getStringExtra(AlertDialogBuilder.EXTRA_NAVIGATION_TARGET))
    }
}
