package com.app.tgtg

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.api.ApiService
import app.auth.TokenManager
import app.di.BaseApplication
import app.login.LoginViewModel
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import tracking.EventTrackingManager

/** Starts a test (or the start command) logged in, since a user who is not starts at the login screen. */
object SignIn {

    /**
     * Keeps a session's tokens in the settings and its user in memory as the sign-in does, for tests that need no
     * user on the server.
     */
    @JvmStatic
    fun keepSession() {
        runBlocking { TokenManager().storeTokens(3600, "test-access-token", "test-refresh-token") }
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent
        (component.userRepositoryProvider.get() as UserRepository).signedIn(UserData(userId = "test-user"))
    }

    /**
     * Signs in as [email] through the app's sign-in against the stub on [port]: asks it for a code,
     * reads the code from the stub's outbox (the mail) and sends it back as the code screen does.
     */
    @JvmStatic
    fun asUser(port: Int, email: String) {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent
        val api = component.apiServiceProvider.get() as ApiService
        val pollingId = runBlocking { api.loginByEmail(EmailAuthenticateRequest(email)).getOrThrow().pollingId }
        val viewModel = LoginViewModel(
            SavedStateHandle(mapOf(LoginViewModel.EXTRA_EMAIL to email, LoginViewModel.EXTRA_POLLING_ID to pollingId)),
            component.userRepositoryProvider.get() as UserRepository,
            component.eventTrackingManagerProvider.get() as EventTrackingManager,
            api,
        )
        viewModel.submitCode(mailedCode(port, email))
        val deadline = System.currentTimeMillis() + 10_000
        while (!TokenManager().isLoggedIn() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(TokenManager().isLoggedIn()) { "the stub did not sign in $email" }
    }

    /** The last code the stub on [port] mailed to [email]. */
    @JvmStatic
    fun mailedCode(port: Int, email: String): String {
        val answer = URL("http://127.0.0.1:$port/stub/outbox?email=" + URLEncoder.encode(email, "UTF-8")).readText()
        return Json.parseToJsonElement(answer).jsonObject["pin"]!!.jsonPrimitive.content
    }
}
