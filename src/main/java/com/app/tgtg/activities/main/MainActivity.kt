package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import app.auth.TokenManager
import app.browse.BrowseResult
import app.core.BrowseTab
import app.di.AppComponent
import app.di.BaseApplication
import app.order.popup.PopupManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import app.navigation.Navigator
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.databinding.ActivityMainBinding
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.flow.MutableStateFlow
import listeners.FavoritesForSaleListener
import repository.UserRepository

/** The launcher: the app's home, which hosts its tabs. */
class MainActivity : BaseActivity(), FavoritesForSaleListener {

    companion object {
        /** Set where the favourites change; the Discover tab reloads them on its next resume. */
        var reloadFavorites = false

        /** The fragment class of each tab; LIST and MAP are pages of the Browse tab. */
        private val TAB_FRAGMENTS = mapOf(
            BrowseTab.DISCOVER to "app.discover2.DiscoverFragment",
            BrowseTab.BROWSE to "app.browse.BrowseFragment",
            BrowseTab.FAVORITES to "favorites.FavoritesFragment",
            BrowseTab.PROFILE to "app.profile.ProfileFragment",
            BrowseTab.MANUFACTURER to "manufacturer.ManufacturerFragment",
        )
        private val TAB_MENU_IDS = mapOf(
            R.id.tab_discover to BrowseTab.DISCOVER,
            R.id.tab_browse to BrowseTab.BROWSE,
            R.id.tab_favorites to BrowseTab.FAVORITES,
            R.id.tab_profile to BrowseTab.PROFILE,
        )
    }

    var binding: ActivityMainBinding? = null
    var needToShowSnackBar = false
    /** Results of other screens (checkout, location) that the Browse tab reacts to. */
    val resultLive = MutableLiveData<BrowseResult>()
    /** Set to true to have the Browse tab reload its current page. */
    val refreshLiveData = MutableLiveData<Boolean>()
    private var browseStartPage = 0
    /** The order whose banner the tabs show over their content (an order to collect), or null for none. */
    val activeBanner = MutableStateFlow<Order?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A user who is not logged in (a new install, or after a logout) starts at the login
        // screen, as its first run.
        if (!TokenManager().isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java).putExtra("FIRST_RUN", true))
            finish()
            return
        }
        val users = (application as BaseApplication).appComponent.userRepositoryProvider.get() as UserRepository
        lifecycleScope.launch { users.fetchAppSettings() }
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(TAB_MENU_IDS.getValue(item.itemId))
            true
        }
        // The manufacturer tab has no item of its own: Discover's, still selected, leads back.
        binding.bottomNavigation.setOnItemReselectedListener { item -> showTab(TAB_MENU_IDS.getValue(item.itemId)) }
        // A kept session after the app started anew has no user in memory yet: the server gives it,
        // and the first tab opens once it has answered (Discover's notices read the user as its view is made).
        val firstTab = if (savedInstanceState == null) tabOf(intent) ?: BrowseTab.DISCOVER else null
        if (users.getUser().userId == null) {
            lifecycleScope.launch { users.fetchStartup(); withStarted { firstTab?.let(::openTab) } }
        } else {
            firstTab?.let(::openTab)
        }
    }

    // orders: the refund and cancel notices of the user's orders, over the home screen.
    private val popupManager by lazy {
        PopupManager(this, AppComponent.orderDao((application as BaseApplication).appComponent))
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            popupManager.collect()
            binding?.let { popupManager.showNext(it) }
        }
    }

    override fun onPause() {
        binding?.let { popupManager.hide(it) }
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        tabOf(intent)?.let { openTab(it) }
    }

    private fun tabOf(intent: Intent?): BrowseTab? =
        intent?.getStringExtra(Navigator.EXTRA_TAB)?.let { BrowseTab.valueOf(it) }

    /** Shows [tab]; LIST and MAP open the Browse tab at that page. */
    fun openTab(tab: BrowseTab, openedFrom: String? = null) {
        val shown = when (tab) {
            BrowseTab.LIST, BrowseTab.MAP -> BrowseTab.BROWSE
            else -> tab
        }
        if (shown == BrowseTab.BROWSE) {
            browseStartPage = if (tab == BrowseTab.MAP) 1 else 0
            supportFragmentManager.findFragmentByTag(BrowseTab.BROWSE.name)?.let {
                supportFragmentManager.beginTransaction().remove(it).commitNow()
            }
        }
        val menuId = TAB_MENU_IDS.entries.firstOrNull { it.value == shown }?.key
        if (menuId != null && binding?.bottomNavigation?.selectedItemId != menuId) {
            binding?.bottomNavigation?.selectedItemId = menuId
        } else {
            showTab(shown)
        }
    }

    private fun showTab(tab: BrowseTab) {
        val fragments = supportFragmentManager
        // The Browse tab runs in its navigation graph, whose start is BrowseFragment; the filter
        // screen and the sort sheet are its other destinations.
        val fragment = fragments.findFragmentByTag(tab.name)
            ?: if (tab == BrowseTab.BROWSE) {
                NavHostFragment.create(R.xml.browse_navigation, bundleOf("START_PAGE" to browseStartPage))
            } else {
                fragments.fragmentFactory.instantiate(classLoader, TAB_FRAGMENTS.getValue(tab))
            }
        fragments.beginTransaction().apply {
            fragments.fragments.filter { it !== fragment && it.tag in TAB_FRAGMENTS.keys.map(BrowseTab::name) }
                .forEach { detach(it) }
            // A tab shown before is detached (not added) and is attached again.
            if (fragment.isAdded || fragment.isDetached) attach(fragment) else add(R.id.fragmentContainer, fragment, tab.name)
            // The tab shown takes the back press first (the Browse tab's filter screen goes back to its list).
            setPrimaryNavigationFragment(fragment)
        }.commit()
    }

    /** Shows [banner]'s order over [fragment]'s tab while that tab is shown, or hides the banner for none. */
    fun showBanner(fragment: Fragment, banner: Order?) {
        val bannerView = binding?.orderBanner ?: return
        if (banner == null || fragment.isHidden || fragment.isDetached) {
            bannerView.visibility = View.GONE
        } else {
            bannerView.text = getString(R.string.main_order_banner, banner.storeName.orEmpty())
            bannerView.visibility = View.VISIBLE
        }
    }

    /** Opens the app's screens from this one. */
    val navigator by lazy { Navigator(this) }

    /** Takes the order banner away. */
    fun hideOrderBanner() {
        activeBanner.value = null
    }

    override fun onFavoritesForSale(available: Boolean) {
        binding?.bottomNavigation?.getOrCreateBadge(R.id.tab_favorites)?.isVisible = available
    }
}
