/*
 * Opens BadgesActivity under Robolectric with the StubServer rule's backend and reads its Compose
 * screen through findOnScreen, waitOnScreen and tap. One test follows the list, a badge's details
 * and their closing. The other stops the stub before launch so that the error text is shown.
 */
package app.badge

import android.content.Intent
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.findOnScreen
import com.app.tgtg.tap
import com.app.tgtg.waitOnScreen
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The badges screen (ScreenContent id 0) lists the server's badges by collection; a tap on a badge
 * opens its details from the server, and Close closes them.
 */
@RunWith(AppTestRunner::class)
class BadgesActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsBadgesAndATapShowsTheBadgesDetails() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BadgesActivity::class.java)
        Robolectric.buildActivity(BadgesActivity::class.java, intent).setup()
        // One of the three badges is accomplished.
        waitOnScreen { findOnScreen("1 of 3") }
        assertNotNull(findOnScreen("Saving food"))
        assertNotNull(findOnScreen("Exploring"))

        // waitOnScreen returns what its block found, so the tap lands on the badge row once it is
        // drawn.
        tap(waitOnScreen { findOnScreen("Badge 2") })
        waitOnScreen { findOnScreen("In progress") }
        assertNotNull(findOnScreen("3 of 10"))

        tap(findOnScreen("Close")!!)
        // The block yields Unit only once the text is gone and null while it is still there, so
        // the wait ends when the details have closed.
        waitOnScreen { if (findOnScreen("In progress") == null) Unit else null }
        assertNull(findOnScreen("Close"))
    }

    @Test
    fun saysTheServerErrorWhenTheBadgesCantBeRead() {
        // Stopped before the activity starts, so its first badge request cannot reach the server.
        stub.stop()
        Robolectric.buildActivity(BadgesActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BadgesActivity::class.java)).setup()
        waitOnScreen { findOnScreen("The server could not be reached. Try again later.") }
    }
}
