package app.di

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.charity2.CharityItemState
import app.charity2.CharityItemViewModel
import com.app.tgtg.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.app.tgtg.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The graph the Application builds serves a view model, wired to its repository, against the
 * stand-in backend.
 */
@RunWith(AppTestRunner::class)
class AppGraphTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun viewModelComponentServesCharityItemLoadedFromTheServer() {
        val appComponent = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent
        val component = ViewModelComponent(
            appComponent,
            ScopedComponent(appComponent),
            SavedStateHandle(mapOf("charity_item_id" to "2")),
        )

        val viewModel = component.provider13.get() as CharityItemViewModel
        assertSame(appComponent.itemRepositoryProvider.get(), viewModel.itemRepository)

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value == CharityItemState.Initial && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val loaded = viewModel.state.value as CharityItemState.Loaded
        assertEquals("Lunch Bag", loaded.item.information.name)
    }
}
