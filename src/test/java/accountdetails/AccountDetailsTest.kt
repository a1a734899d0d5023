package accountdetails

import android.app.Activity
import android.content.Intent
import app.api.ApiService
import app.auth.TokenManager
import app.di.BaseApplication
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.databinding.FragmentAccountOverviewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.app.tgtg.waitUntil

/**
 * The account details show the signed-in user from the stand-in backend, save a changed name there,
 * and delete the account through the privacy action screen, which ends the session and closes them.
 * A failed save shows its error.
 */
@RunWith(AppTestRunner::class)
class AccountDetailsTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun saveRefreshAndDeleteTheAccount() {
        SignIn.asUser(stub.port, "account.user@example.com")
        val controller = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup()
        val details = controller.get()
        val overview = FragmentAccountOverviewBinding.bind(details.supportFragmentManager.fragments[0].requireView())
        waitUntil { overview.email.text.toString() == "account.user@example.com" }

        overview.nameInput.setText("Ada")
        overview.saveButton.performClick()
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        waitUntil { runBlocking { api.updateUser(UserData()).getOrThrow().name } == "Ada" }

        overview.deleteButton.performClick()
        val toPrivacy = shadowOf(details).nextStartedActivity
        assertEquals(PrivacyActionActivity::class.java.name, toPrivacy.component!!.className)
        assertEquals("DELETE_ACCOUNT", toPrivacy.getStringExtra("ACTION"))
        val privacy = Robolectric.buildActivity(PrivacyActionActivity::class.java, toPrivacy).setup().get()
        // Back is ignored while the action is under way (the stub may answer before a back press
        // could come, so the flag is set here as the confirm button sets it).
        privacy.isProcessing = true
        privacy.onBackPressedDispatcher.onBackPressed()
        assertFalse(privacy.isFinishing)
        privacy.isProcessing = false
        privacy.binding!!.confirmButton.performClick()
        waitUntil { privacy.isFinishing }
        assertFalse(TokenManager().isLoggedIn())
        val toLogin = shadowOf(privacy).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        assertTrue(toLogin.getBooleanExtra("deleted", false))

        shadowOf(details).receiveResult(toPrivacy, Activity.RESULT_OK, Intent())
        assertTrue(details.isFinishing)
    }

    @Test
    fun aFailedSaveShowsTheError() {
        // Tokens the stub does not know: it answers the refresh and the save with 401.
        SignIn.keepSession()
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        val overview = FragmentAccountOverviewBinding.bind(details.supportFragmentManager.fragments[0].requireView())
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        ShadowToast.reset()
        overview.saveButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
    }
}
