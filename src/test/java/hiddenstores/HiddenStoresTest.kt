/*
 * Opens HiddenStoresActivity with a code extra, as a signed-in user against a StubServer, and
 * reads its store list. Each row in the list is a LinearLayout holding a name TextView and then an
 * unhide Button. The STAFF code unlocks two stores: one test unhides the first, and another
 * confirms the remove-all dialog. A third test shows that the NOPE code leaves the list empty and
 * the code error visible.
 */
package hiddenstores

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.app.tgtg.waitUntil

/** The unlock link's code lists its hidden stores from the stand-in backend; one is unhidden there, or all. */
@RunWith(AppTestRunner::class)
class HiddenStoresTest {

    @get:Rule
    val stub = StubServer()

    /**
     * Casts each row to LinearLayout and reads its first child as the store name, so a row of any
     * other shape fails the cast.
     */
    private fun names(activity: HiddenStoresActivity) = (0 until activity.binding.storeList.childCount).map {
        ((activity.binding.storeList.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun listsTheUnlockedStoresAndUnhidesOne() {
        SignIn.asUser(stub.port, "hidden.user@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), HiddenStoresActivity::class.java).putExtra("code", "STAFF")
        val activity = Robolectric.buildActivity(HiddenStoresActivity::class.java, intent).setup().get()
        // Polls because the list fills only after the server answers; the order is checked too,
        // with Staff Canteen first.
        waitUntil { names(activity) == listOf("Staff Canteen", "Office Cafe") }

        ((activity.binding.storeList.getChildAt(0) as LinearLayout).getChildAt(1) as Button).performClick()
        // After the first row's Button is clicked, only Office Cafe remains.
        waitUntil { names(activity) == listOf("Office Cafe") }

        // A blank code, sent with the keyboard's Done, sends nothing and shows the code error.
        activity.binding.codeInput.setText("  ")
        // The blank code is submitted through the editor-action handler rather than through a
        // button.
        activity.binding.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(android.view.View.VISIBLE, activity.binding.codeError.visibility)
    }

    @Test
    fun removeAllRemovesThemAndItsDialogReadsTheListAgainOnceClosed() {
        SignIn.asUser(stub.port, "hidden.user@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), HiddenStoresActivity::class.java).putExtra("code", "STAFF")
        val activity = Robolectric.buildActivity(HiddenStoresActivity::class.java, intent).setup().get()
        waitUntil { names(activity) == listOf("Staff Canteen", "Office Cafe") }
        activity.binding.removeAllButton.performClick()
        // The dialog appears asynchronously, and the latest dialog is taken to be the remove-all
        // confirmation.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Also waiting for the loading view to hide ensures the list is read after the reload has
        // finished, not while it is still running.
        waitUntil { names(activity).isEmpty() && activity.binding.loadingView.visibility != android.view.View.VISIBLE }
    }

    @Test
    fun aCodeThatOpensNoStoresIsRefused() {
        SignIn.asUser(stub.port, "hidden.user@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), HiddenStoresActivity::class.java).putExtra("code", "NOPE")
        val activity = Robolectric.buildActivity(HiddenStoresActivity::class.java, intent).setup().get()
        // The error appears once the server has answered the NOPE code with no stores.
        waitUntil { activity.binding.codeError.visibility == android.view.View.VISIBLE }
        assertEquals(emptyList<String>(), names(activity))
    }
}
