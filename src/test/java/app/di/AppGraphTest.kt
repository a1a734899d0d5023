package app.di

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.charity2.CharityItemState
import app.charity2.CharityItemViewModel
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The graph the Application builds serves a view model to a started activity the way Hilt's
 * activity base does (activity component, its view-model factory, the view-model component),
 * wired to its repository, against the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class AppGraphTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun activityFactoryServesCharityItemLoadedFromTheServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("charity_item_id", "2")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val activityComponent = ActivityComponentManager(activity).generatedComponent()
            as DefaultViewModelFactories.ActivityEntryPoint
        // Hilt's getActivityFactory makes this call on the activity component's factory factory.
        val fromActivity = DefaultViewModelFactories.InternalFactoryFactory::class.java.getDeclaredMethod(
            "fromActivity", ComponentActivity::class.java, ViewModelProvider.Factory::class.java,
        ).apply { isAccessible = true }
        val factory = fromActivity.invoke(
            activityComponent.hiltInternalFactoryFactory, activity, activity.defaultViewModelProviderFactory,
        ) as ViewModelProvider.Factory

        val viewModel = ViewModelProvider(activity, factory)[CharityItemViewModel::class.java]
        val appComponent = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent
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
