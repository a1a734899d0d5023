package com.app.tgtg.activities.postpurchase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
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
import config.ConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * After a donation, the post-purchase flow offers each prompt only where its checks hold: with
 * notifications off (their prompt refused for good) and no phone number, the phone explanation;
 * with nothing to ask, straight on to the home screen.
 */
@RunWith(AppTestRunner::class)
class PostPurchaseActivityTest {

    private fun start(): PostPurchaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostPurchaseActivity::class.java)
            .putExtra("IS_DONATION", true)
        return Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
    }

    private fun idle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun thePhoneExplanationComesWhenNotificationsAreOffAndThePhoneIsMissing() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        SettingsStore.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).commit()
        val activity = start()
        val navHost = activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment
        assertEquals(2131362451, navHost.navController.currentDestination!!.id)

        ViewModelProvider(activity)[ConfigProvider::class.java].navigateNext(false)
        idle()
        assertEquals(2131363732, navHost.navController.currentDestination!!.id)
        val title = activity.findViewById<TextView>(R.id.title)!!
        assertEquals(activity.getString(R.string.phone_explanation_title), title.text.toString())

        activity.findViewById<TextView>(R.id.secondaryBtn)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withNothingToAskTheFlowEndsOnTheHomeScreen() {
        SettingsStore.appsettings.edit().putBoolean("shouldShowReminderPrompt", false).commit()
        ((RuntimeEnvironment.getApplication() as BaseApplication).appComponent.userRepositoryProvider.get() as repository.UserRepository)
            .currentUser().email = "known@example.com"
        val activity = start()

        ViewModelProvider(activity)[ConfigProvider::class.java].navigateNext(false)
        idle()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("DISCOVER", home.getStringExtra("tab"))
        assertEquals("PURCHASE_COMPLETE", home.getStringExtra(AlertDialogBuilder.EXTRA_NAVIGATION_TARGET))
    }
}
