package app.deeplink

import android.content.Intent
import android.net.Uri
import app.api.ApiService
import app.auth.TokenManager
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.nextStarted
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * A deep link (com.app.tgtg://<path>) reaches DeepLinkActivity through the manifest and runs its
 * link: one that needs a user sends a user who is not logged in to the login screen; the e-mail's
 * login link signs in; an unknown path opens the home screen.
 */
@RunWith(AppTestRunner::class)
class DeepLinkTest {

    @get:Rule
    val stub = StubServer()

    /** Opens the URI as Android does and answers the intent that the link's screen sent. */
    private fun open(uri: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage("com.app.tgtg")
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!
        assertEquals(DeepLinkActivity::class.java.name, handler.activityInfo.name)
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
        return nextStarted(activity)
    }

    @Test
    fun linksRouteByLoginState() {
        val toLogin = open("com.app.tgtg://unlock/hidden?code=GARDEN")
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        assertTrue(toLogin.getBooleanExtra("FROM_DEEP_LINK", false))
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())

        val unknown = open("com.app.tgtg://no/such/path")
        assertEquals(MainActivity::class.java.name, unknown.component!!.className)
        assertTrue(unknown.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun theMailsLoginLinkSignsIn() {
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        runBlocking { api.loginByEmail(EmailAuthenticateRequest("link.user@example.com")).getOrThrow() }
        val mail = URL("http://127.0.0.1:${stub.port}/stub/outbox?email=link.user%40example.com").readText()
        val link = Json.parseToJsonElement(mail).jsonObject["link"]!!.jsonPrimitive.content

        val home = open(link)
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(TokenManager().isLoggedIn())
    }
}
