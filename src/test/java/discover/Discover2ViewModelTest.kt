package discover

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import app.config.SettingsStore
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucketRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The Discover tab's view model, as the graph serves it to MainActivity, turns the backend's
 * buckets into the feed's rows: a donation bucket becomes a card row, and the dismissible card
 * stays out once the user has dismissed it (the per-user "dpCardShown" flag).
 */
@RunWith(AppTestRunner::class)
class Discover2ViewModelTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun feedRowsFromTheBackendLeaveOutTheDismissedCard() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The Discover tab's fragment is not in this build yet; the home screen hosts a blank one.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val activity = controller.setup().get()
        val viewModel = ViewModelProvider(activity, hiltFactory(activity))[Discover2ViewModel::class.java]

        runBlocking { viewModel.loadItems(activity, 0) }
        val rows = viewModel.itemsLive.value!!
        assertEquals(
            listOf("New on the discover page", "Recommended for you", "Flash sales", "Stores near you", "Sent to your door", "Donate a meal"),
            rows.map { (it as? DiscoverBucket)?.title ?: (it as DiscoverBucketRow).bucket.title },
        )
        assertEquals(DiscoverBucketRow::class, rows.last()::class)

        SettingsStore.usersettings.edit().putBoolean("${SettingsStore.currentUserId}dpCardShown", true).commit()
        runBlocking { viewModel.loadItems(activity, 0) }
        assertEquals("Recommended for you", (viewModel.itemsLive.value!!.first() as DiscoverBucket).title)
    }

    private fun hiltFactory(activity: ComponentActivity): ViewModelProvider.Factory {
        val activityComponent = ActivityComponentManager(activity).generatedComponent()
            as DefaultViewModelFactories.ActivityEntryPoint
        val fromActivity = DefaultViewModelFactories.InternalFactoryFactory::class.java.getDeclaredMethod(
            "fromActivity", ComponentActivity::class.java, ViewModelProvider.Factory::class.java,
        ).apply { isAccessible = true }
        return fromActivity.invoke(
            activityComponent.hiltInternalFactoryFactory, activity, activity.defaultViewModelProviderFactory,
        ) as ViewModelProvider.Factory
    }
}
