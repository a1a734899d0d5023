/*
 * Drives NotificationSettingsActivity under Robolectric against the StubServer rule's backend, and
 * calls an ActionHandler directly for the search case. The signed-in test flips the newsletter
 * toggle, saves, and waits for the saved toast. The test that never calls SignIn expects the
 * toggle to stay off and a dialog to show instead. The last test passes a null full list and
 * checks that the filtered state is set to null.
 */
package app.actions2

import android.app.Dialog
import android.widget.Button
import androidx.compose.runtime.mutableStateOf
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The kinds that the notification settings run (9: the newsletter toggle, 10: a save that went
 * through), and the server picker's search (the fallback kind) before the list is loaded.
 */
@RunWith(AppTestRunner::class)
class ActionHandlerTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun aNewsletterChangeIsSavedAndConfirmed() {
        SignIn.asUser(stub.port, "news@example.com")
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        // Read before the click so the test works with whatever starting value the stub's user
        // has. The next assertion only checks that the click flipped it.
        val wanted = activity.viewModel.wantsNewsletter
        activity.binding.newsletterToggle.performClick()
        assertEquals(!wanted, activity.viewModel.wantsNewsletter)
        assertTrue(activity.binding.saveButton.isEnabled)

        activity.binding.saveButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.notification_settings_saved) }
        assertFalse(activity.binding.saveButton.isEnabled)
    }

    @Test
    fun withoutAnEmailTheNewsletterStaysOffAndTheEmailDialogShows() {
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        activity.binding.newsletterToggle.performClick()

        assertFalse(activity.binding.newsletterToggle.isToggled())
        assertFalse(activity.binding.saveButton.isEnabled)
        // The cast fails the test at once if no dialog was created.
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.noBtn).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theServerSearchWaitsForTheList() {
        // Starts as an empty list, not null, so a null afterwards can only come from the handler.
        val filtered = mutableStateOf<List<Server>?>(emptyList())
        // The handler is built and invoked in one expression with the query, and the full list it
        // gets is null.
        ActionHandler(19, mutableStateOf<List<Server>?>(null), filtered)("stag")
        assertNull(filtered.value)
    }
}
