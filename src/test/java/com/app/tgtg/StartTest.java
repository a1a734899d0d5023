/*
 * Checks that the launcher intent resolves to MainActivity and brings it to resumed, and that tab
 * clicks swap the main screen's fragments. The StubServer rule starts the backend process and
 * points the app at it before the @Before method runs, so the session kept in signIn goes to an
 * app that is already aimed at that server.
 */
package com.app.tgtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import app.browse.BrowseFragment;
import app.discover2.DiscoverFragment;
import favorites.FavoritesFragment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import app.di.BaseApplication;

import com.app.tgtg.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class StartTest {

    // The home screen loads its feed and settings from the stand-in server.
    @Rule
    public final StubServer stub;

    /**
     * JUnit builds a new StartTest for each test, so each test gets its own free port here, before
     * the rule's before() starts the process on it.
     */
    public StartTest() throws java.io.IOException {
        stub = new StubServer();
    }

    // The home screen is for a logged-in user.
    @Before
    public void signIn() {
        SignIn.keepSession();
    }

    @Test
    public void launcherStartsMainActivityToResumed() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // Limiting the intent to the app's package means only this app's launcher activity can
        // resolve it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.app.tgtg");
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);
        // setup() drives the activity through create, start and resume, which the next line
        // checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
    }

    @Test
    public void aTapOnATabShowsThatTabAlone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Discover is the tab shown at start.
        assertTrue(fragments.findFragmentByTag("DISCOVER") instanceof DiscoverFragment);
        activity.findViewById(R.id.tab_favorites).performClick();
        // The click only queues the tab switch; idling the main looper runs it before the
        // fragments are looked up.
        ShadowLooper.idleMainLooper();
        assertTrue(fragments.findFragmentByTag("FAVORITES") instanceof FavoritesFragment);
        // The tab left behind is detached, not removed, so its tag still finds it.
        assertTrue(fragments.findFragmentByTag("DISCOVER").isDetached());
        activity.findViewById(R.id.tab_browse).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragments.findFragmentByTag("FAVORITES").isDetached());
        // The Browse tab holds its own navigation, so its screen is the primary navigation
        // fragment of its child manager.
        assertTrue(fragments.findFragmentByTag("BROWSE").getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof BrowseFragment);
    }
}
