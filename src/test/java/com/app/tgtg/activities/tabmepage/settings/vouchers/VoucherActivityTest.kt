/*
 * Opens the vouchers screen against the stub server and drives its Compose UI by visible text: it
 * finds nodes, taps them and types into fields. A wrong code must bring the server's error, and a
 * right one must close the sheet and add the voucher to the list. The second test stops the server
 * before opening, so the first load fails and the screen's error must show.
 */
package com.app.tgtg.activities.tabmepage.settings.vouchers

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.app.tgtg.waitOnScreen
import com.app.tgtg.findOnScreen
import com.app.tgtg.tap

/**
 * The vouchers screen lists the server's vouchers; in the add-a-code sheet a wrong code gets the
 * server's error, and a right one closes the sheet and the list shows the voucher it added.
 */
@RunWith(AppTestRunner::class)
class VoucherActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsTheVouchersAndAddsACode() {
        Robolectric.buildActivity(VoucherActivity::class.java).setup()
        waitOnScreen { findOnScreen("Birthday voucher") }

        tap(waitOnScreen { findOnScreen("Add a voucher") })
        // The label node cannot take text, so type() climbs to the field that can.
        type(waitOnScreen { findOnScreen("Voucher code") }, "NOSUCHCODE")
        tap(waitOnScreen { findOnScreen("Redeem") })
        // The error appears only after the server refuses the code.
        waitOnScreen { findOnScreen("This code doesn't exist. Check it and try again.") }

        type(waitOnScreen { findOnScreen("Voucher code") }, "WELCOME10")
        tap(waitOnScreen { findOnScreen("Redeem") })
        // The new voucher shown and no Redeem button left means the sheet closed after the server
        // took the code.
        waitOnScreen { if (findOnScreen("Welcome voucher") != null && findOnScreen("Redeem") == null) true else null }
        waitOnScreen { findOnScreen("Birthday voucher") }
    }

    @Test
    fun saysTheServerErrorWhenTheVouchersCantBeRead() {
        // Stopped before launch, so the very first load fails.
        stub.stop()
        Robolectric.buildActivity(VoucherActivity::class.java).setup()
        waitOnScreen { findOnScreen("The server could not be reached. Try again later.") }
    }

    private fun type(node: SemanticsNode, text: String) {
        var field: SemanticsNode? = node
        // Climbs from the found node to the nearest ancestor with a SetText action; !! below fails
        // if none exists.
        while (field != null && field.config.getOrNull(SemanticsActions.SetText) == null) field = field.parent
        // Invokes SetText directly, which sets the whole field to the given text, as typing would.
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }
}
