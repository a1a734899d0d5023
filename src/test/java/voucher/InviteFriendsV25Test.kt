/*
 * Signs in against a StubServer and opens InviteFriendsActivity twice: the first instance finishes
 * and starts a fresh one, and the fresh one shows the vouchers. The test lays out the voucher
 * RecyclerView by hand and reads each row's code. It presses the first row's Share button and
 * checks that the chooser's send intent carries that code. Finally, it taps the third voucher,
 * which is claimed, to open VoucherDetailActivity.
 */
package voucher

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabprofile.c2creferral.v25.InviteFriendsActivity
import com.app.tgtg.activities.tabprofile.c2creferral.v25.VoucherDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.waitUntil

/** The screen reads the stub's referral vouchers, lists them, and Share offers one in a chooser. */
@RunWith(AppTestRunner::class)
class InviteFriendsV25Test {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsTheVouchersAndSharesOne() {
        SignIn.asUser(stub.port, "inviter@example.com")
        val first = Robolectric.buildActivity(
            InviteFriendsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity::class.java)
        ).setup().get()
        // Nothing kept yet: the screen reads the referral and opens again on it.
        waitUntil { first.isFinishing }
        val reopened = shadowOf(first).nextStartedActivity
        assertEquals(InviteFriendsActivity::class.java.name, reopened.component?.className)
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java, reopened).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.app.tgtg.R.id.voucherList)
        // The list is given a fixed 2000 by 1000 size, so it creates child views for all three
        // vouchers.
        list.measure(0, 0)
        list.layout(0, 0, 2000, 1000)
        waitUntil { list.childCount == 3 }
        // Each row is a LinearLayout whose child 0 is the voucher code and child 2 is the Share
        // button.
        val codes = (0 until 3).map { ((list.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString() }
        assertEquals(listOf("INVITE-1", "INVITE-2", "INVITE-3"), codes)
        // The claimed voucher has no Share.
        assertEquals(android.view.View.GONE, (list.getChildAt(2) as LinearLayout).getChildAt(2).visibility)

        ((list.getChildAt(0) as LinearLayout).getChildAt(2) as Button).performClick()
        // Idling the main looper runs the work posted by the click before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertNotNull(chooser)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and its text must contain the first
        // voucher's code.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("INVITE-1"))

        // A tap on the claimed voucher opens its details, which say it is claimed.
        list.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(VoucherDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The detail screen's content is one LinearLayout of TextViews; all their texts are
        // gathered and checked for the code and the claimed label.
        val texts = (detail.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout)
            .let { layout -> (0 until layout.childCount).map { (layout.getChildAt(it) as TextView).text.toString() } }
        assertTrue(texts.toString(), "INVITE-3" in texts && "Voucher claimed" in texts)
    }
}
