package repository

import app.di.BaseApplication
import com.app.tgtg.StubServer
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.app.tgtg.AppTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The UserRepository of the Application's graph reaches the stand-in backend through the API client.
 */
@RunWith(AppTestRunner::class)
class UserRepositoryTest {

    @get:Rule
    val stub = StubServer()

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
