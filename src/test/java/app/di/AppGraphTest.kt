package app.di

import app.api.ApiService
import app.config.SettingsStore
import com.app.tgtg.StubServer
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The graph the Application builds, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    private val port = StubServer.freePort()
    private lateinit var stub: Process

    @Before
    fun setUp() {
        stub = StubServer.start(port)
        SettingsStore.appsettings.edit()
            .putString("currentServer", Server("Test", "http://127.0.0.1:$port/").toJson()).commit()
    }

    @After
    fun tearDown() {
        stub.destroy()
    }

    @Test
    fun applicationGraphServesOneApiServiceForTheCurrentServer() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent
        val api = component.apiServiceProvider.get() as ApiService
        assertSame(api, component.apiServiceProvider.get())
        assertTrue(api.getPushNotificationSettings().isSuccess)
    }
}
