package app.api

import app.config.SettingsStore
import app.core.CurrentServerHolder
import app.network.ApiException
import com.app.tgtg.StubServer
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.app.tgtg.AppTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The ApiService built from the "currentServer" setting, against the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class ApiServiceTest {

    @get:Rule
    val stub = StubServer()

    private val api by lazy { createApiService(CurrentServerHolder(RuntimeEnvironment.getApplication(), SettingsStore)) }

    @Test
    fun favouriteIsStoredAndReadBack() = runBlocking {
        assertFalse(api.getItem("1", ItemRequest(), null, null).getOrThrow().favorite)
        api.updateFavorite("1", SetFavoriteRequest(true)).getOrThrow()
        assertTrue(api.getItem("1", ItemRequest(), null, null).getOrThrow().favorite)

        // An item the backend doesn't have: a failed Result carrying the backend's error code.
        val missing = api.updateFavorite("404", SetFavoriteRequest(true)).exceptionOrNull()
        assertEquals("ENTITY_NOT_FOUND", (missing as ApiException).errorCode)

        // The environment list's absolute URL is sent to the server of the setting.
        assertEquals("http://127.0.0.1:${stub.port}/", api.getEnvironmentList().getOrThrow().environments.first().url)
    }
}
