package repository

import app.config.SettingsStore
import app.di.BaseApplication
import com.app.tgtg.StubServer
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The UserRepository of the Application's graph reaches the stand-in backend through the API client.
 */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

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
    fun savedPushSettingsAreReadBack() = runBlocking {
        val graph = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent
        val repository = graph.userRepositoryProvider.get() as UserRepository
        val settings = repository.fetchPushNotificationSettings().getOrThrow().pushNotificationsSettings!!
        settings.announcements = false
        settings.dailyReminder!!.friday = true
        repository.updatePushNotificationSettings(PushNotificationSettingsRequestResponse(settings)).getOrThrow()
        assertEquals(settings, repository.fetchPushNotificationSettings().getOrThrow().pushNotificationsSettings)
    }
}
