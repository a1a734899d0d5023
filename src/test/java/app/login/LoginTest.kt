/*
 * Drives the e-mail sign-in screens one Robolectric activity at a time, taking each screen's
 * launched Intent from its shadow to build the next screen. Codes are checked by the StubServer,
 * whose issued code SignIn.mailedCode reads back. waitUntil polls until background work has shown
 * its result. Other tests cover the no-code popup, a malformed e-mail, the refusal of a sixth
 * code, and the Compose server selector, which is driven through semantics actions with
 * waitForFrames and tap.
 */
package app.login

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.api.ApiService
import app.di.BaseApplication
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import app.config.SettingsStore
import app.auth.TokenManager
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import serverselector.ServerSelectorDialog
import com.app.tgtg.waitUntil

/**
 * A new install starts at the login screen; signing in by e-mail asks the stand-in backend for a
 * code, checks the code there (wrong ones one to three show the inline error, the fourth the dialog) and keeps
 * the session's tokens, so the app then opens at its home.
 */
@RunWith(AppTestRunner::class)
class LoginTest {

    @get:Rule
    val stub = StubServer()

    // Six characters send the code by themselves; a shorter one goes with the keyboard's Done.
    private fun submitCode(screen: EmailCodeAccessActivity, code: String) {
        screen.binding!!.codeInput.setText(code)
        if (code.length < 6) screen.binding!!.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Waiting for the loading view to hide means the check request has finished, so the next
        // assertion sees its outcome.
        waitUntil { screen.binding!!.loadingView.visibility == View.GONE }
    }

    @Test
    fun aNewInstallSignsInByEmailCode() {
        // A launcher intent limited to the app's package. It is reused below to start MainActivity
        // a second time.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.app.tgtg")
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        // With no session, MainActivity starts LoginActivity right away and sets FIRST_RUN to
        // true.
        val toLogin = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        assertTrue(toLogin.getBooleanExtra("FIRST_RUN", false))
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.binding!!.emailButton.performClick()

        val email = Robolectric.buildActivity(EmailAccessActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // The spaces around the e-mail are trimmed before use, as the check on
        // code.viewModel.email below shows.
        email.binding!!.emailInput.setText(" new.user@example.com ")
        email.binding!!.continueButton.performClick()
        var toCode: Intent? = null
        // The intent is kept the moment it appears, because reading nextStartedActivity again
        // would take the next intent and give null.
        waitUntil { shadowOf(email).nextStartedActivity?.let { toCode = it }; toCode != null }
        val code = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, toCode).setup().get()
        assertEquals("new.user@example.com", code.viewModel.email)

        val right = SignIn.mailedCode(stub.port, "new.user@example.com")
        // A six-digit code that is sure to differ from the right one: if the right code is 000000,
        // the wrong one is 111111.
        val wrong = if (right == "000000") "111111" else "000000"
        // Attempt 1 has five digits, so it is sent with Done. It shows the inline error and no
        // dialog.
        submitCode(code, wrong.take(5))
        assertEquals(View.VISIBLE, code.binding!!.codeError.visibility)
        assertNull(ShadowDialog.getLatestDialog())
        // Attempts 2 and 3 still show only the inline error.
        submitCode(code, wrong)
        submitCode(code, wrong)
        assertNull(ShadowDialog.getLatestDialog())
        // Attempt 4 brings up the dialog, and no tokens are stored.
        submitCode(code, wrong)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertFalse(TokenManager().isLoggedIn())

        // The right code is still accepted after the dialog, and the tokens are stored once the
        // server takes it.
        submitCode(code, right)
        waitUntil { TokenManager().isLoggedIn() }
        assertEquals(MainActivity::class.java.name, shadowOf(code).nextStartedActivity.component!!.className)
        // Started again with the same launcher intent, MainActivity now finds a session and starts
        // nothing.
        val home = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun theNoCodePopupNamesTheEmailAndGoesBack() {
        // The code screen takes the e-mail from the extra named email, which the popup text must
        // contain.
        val intent = Intent(RuntimeEnvironment.getApplication(), EmailCodeAccessActivity::class.java).putExtra("email", "you@example.com")
        val code = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, intent).setup().get()
        code.binding!!.noCodeButton.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val text = popup.contentView.findViewById<TextView>(com.app.tgtg.R.id.code_popup_text).text.toString()
        assertTrue(text, "you@example.com" in text)
        // Tapping the popup's save button closes it and also finishes the code screen.
        popup.contentView.findViewById<View>(com.app.tgtg.R.id.code_popup_save).performClick()
        assertFalse(popup.isShowing)
        assertTrue(code.isFinishing)
    }

    @Test
    fun anInvalidEmailIsNotSent() {
        val email = Robolectric.buildActivity(EmailAccessActivity::class.java).setup().get()
        // The malformed text is refused before any request, so the error shows and the loading
        // view stays hidden.
        email.binding!!.emailInput.setText("not-an-email")
        email.binding!!.continueButton.performClick()
        assertEquals(View.VISIBLE, email.binding!!.emailError.visibility)
        assertEquals(View.GONE, email.binding!!.loadingView.visibility)
    }

    @Test
    fun aSixthCodeForOneEmailIsRefusedBehindADialogThatGoesBack() {
        // Five direct API calls for the same e-mail make the screen's request the sixth.
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        repeat(5) { runBlocking { api.loginByEmail(EmailAuthenticateRequest("eager@example.com")).getOrThrow() } }
        val email = Robolectric.buildActivity(EmailAccessActivity::class.java).setup().get()
        email.binding!!.emailInput.setText("eager@example.com")
        email.binding!!.continueButton.performClick()
        // The refusal comes as a dialog, and no code screen is started.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(shadowOf(email).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button ends the e-mail screen.
        waitUntil { email.isFinishing }
    }

    @Test
    fun theServerSelectorSetsTheServerSetting() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Seven quick taps on the logo open it; six don't.
        val logo = login.binding!!.logo
        // Pending transactions are run after six taps, so the selector would be findable now if
        // six taps were enough.
        repeat(6) { logo.performClick() }
        login.supportFragmentManager.executePendingTransactions()
        assertNull(login.supportFragmentManager.findFragmentByTag("ServerSelector"))
        logo.performClick()
        login.supportFragmentManager.executePendingTransactions()
        val selector = login.supportFragmentManager.findFragmentByTag("ServerSelector") as ServerSelectorDialog
        // A lambda, so the dialog's decor view is looked up afresh on each call rather than before
        // the dialog exists.
        val dialog = { selector.requireDialog().window!!.decorView }
        // Compose content appears only once frames run, so the wait advances frames until the
        // dialog exists and its tree holds the Localhost entry.
        waitForFrames { selector.dialog != null && composeRoot(dialog())?.let { find(it, "Localhost") } != null }
        // A search leaves the servers whose name holds its text.
        composeRoot(dialog())!!.let { root ->
            generateSequence(find(root, "Search servers")) { it.parent }
                .first { it.config.contains(SemanticsActions.SetText) }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("local"))
        }
        // The Test entry disappearing shows that the search text has filtered the list.
        waitForFrames { composeRoot(dialog())?.let { find(it, "Test") } == null }
        tap(find(composeRoot(dialog())!!, "Localhost")!!)
        // Picking an entry writes currentServer to the settings as JSON right away, before
        // Confirm. Server.fromJson reads it back, and the !! fails the test if nothing was
        // written.
        val setting = Server.fromJson(SettingsStore.appsettings.getString("currentServer", null))!!
        // The chosen entry's URL carries the StubServer's port.
        assertEquals("http://localhost:${stub.port}/", setting.url)
        tap(find(composeRoot(dialog())!!, "Confirm")!!)
        // Confirm closes the selector, so its dialog becomes null.
        waitForFrames { selector.dialog == null }
    }

    /** Runs the main thread frame by frame (Compose draws on frames) until [condition] holds. */
    private fun waitForFrames(condition: () -> Boolean) {
        // Gives up after ten seconds, and the assert below then fails on the still-false
        // condition.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock 16 ms per pass, about one frame at 60 Hz, so frame
            // callbacks fire.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            // The real sleep gives work on other threads time to post results back to the main
            // thread.
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun tap(node: SemanticsNode) {
        // The node found by text need not hold the click action itself, so the search walks up its
        // parents to the first one that does. first throws if none does.
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
