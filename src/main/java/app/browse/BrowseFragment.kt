/*
 * Hosts the browse screen: a pager whose pages come from CityGuidePagerAdapter, with search,
 * filter, sort and tab controls above it. Both view models are activity-scoped, so the filter in
 * FilterViewModel's filtersRepository is shared state that every listener here reads, replaces and
 * pushes out through live values before asking the current page to update. Arguments are read in
 * onCreate, the binding is built in onCreateView, and onViewCreated wires the listeners and picks
 * startPage, which onResume then applies to the pager. Host results, location changes and refresh
 * signals from MainActivity reach the page through updateCurrentPage or refreshCurrentPage, which
 * act only when the current page is a BrowseListFragment or a MapFragment.
 */
package app.browse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.browse.list.BrowseListFragment
import app.core.BrowseTab
import app.core.ItemViewUtils
import app.core.RemoteFlag
import app.discover.BrowseViewModel
import app.databinding.BrowseBinding
import app.extensions.getParcelableCompat
import app.filter.FilterViewModel
import app.map.browse.MapFragment
import app.config.SettingsStore
import androidx.core.content.ContextCompat
import app.view.setMargins
import items.CityGuidePagerAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.item.CityGuide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class BrowseFragment : BaseTabFragment() {

    private val browseViewModel: BrowseViewModel by activityViewModels()
    /**
     * Public view of the same activity-scoped instance held by the delegated property.
     */
    val viewModel: BrowseViewModel get() = browseViewModel
    private val searchViewModel: FilterViewModel by activityViewModels()
    /**
     * Stays uninitialized if the host is not a MainActivity, yet onViewCreated and
     * refreshCurrentPage use it without a check, so the host must be one.
     */
    private lateinit var mainActivity: MainActivity
    private lateinit var viewPagerAdapter: CityGuidePagerAdapter
    /**
     * Taken from the CITY_INFO argument and handed to the pager adapter; null when absent.
     */
    private var cityGuide: CityGuide? = null
    /**
     * Snapshot of the shared filter, refreshed in onResume, by the filterLive observer and by the
     * refresh and reset paths; the filter and location buttons pass it on with !!, so it must be
     * set before they are tapped.
     */
    private var searchFilter: SearchFilter? = null
    /**
     * Holds the collector started by refreshCurrentPage so a later call can cancel it first and
     * keep a single one running.
     */
    private var refreshJob: Job? = null

    var binding: BrowseBinding? = null

    /**
     * Page index applied in onResume; onViewCreated may change it to 0 or 1 before that happens.
     */
    var startPage = DEFAULT_START_PAGE

    override val tab = BrowseTab.BROWSE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is missing, the same value as DEFAULT_START_PAGE.
            startPage = it.getInt(START_PAGE)
            cityGuide = it.getParcelableCompat(CITY_INFO, CityGuide::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BrowseBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Restores the primary dark status bar colour, undoing the background colour onResume sets
     * when the new browse layout is on.
     */
    override fun onPause() {
        super.onPause()
        val window = requireActivity().window
        ItemViewUtils.setStatusBar(window, requireActivity(), R.color.colorPrimaryDark, true)
    }

    override fun onResume() {
        super.onResume()
        searchViewModel.filtersRepository.filter?.apply {
            searchFilter = this
        }
        binding!!.apply {

            // onResume runs after onViewCreated, so whatever startPage that method chose is
            // applied here, without a scroll animation.
            pager.setCurrentItem(startPage, false)

            if (browseViewModel.isNewBrowseEnabled()) {
                ItemViewUtils.setStatusBar(
                    requireActivity().window,
                    requireActivity(),
                    R.color.background,
                    true
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.root.requestFocus()

        // The repository filter must already exist, since it is read with !!.
        val isFilterOn = searchViewModel.filtersRepository.filter!!.isFilterOn
        binding!!.searchAndFilterView.filterButton.isActivated = isFilterOn
        var searchText = searchViewModel.filtersRepository.filter!!.searchText
        // Fills in the search box only for a deep-linked filter with text, and must run before the
        // isFromDeepLink flag is cleared further down.
        if (searchViewModel.filtersRepository.filter!!.isFromDeepLink && searchText.isNotEmpty()) {
            binding!!.searchAndFilterView.searchBox.setText(searchText)
        }
        binding!!.searchAndFilterView.setOnSearchListener { isSearch ->
            if (isSearch) {
                searchText = activity?.findViewById<EditText>(R.id.search_edit_text)?.text.toString()
                val filter = SearchFilter(searchText = searchText)
                searchViewModel.filtersRepository.update(filter)
                searchViewModel.searchTextLive.value = searchViewModel.filtersRepository.filter
                searchViewModel.stockOnlyLive.value = searchViewModel.filtersRepository.filter
                binding!!.searchAndFilterView.isSearchOn = searchViewModel.filtersRepository.filter!!.isSearchOn

                updateCurrentPage(true)
            }
        }
        binding!!.searchAndFilterView.setOnFilterListener {
            // Navigates with the current snapshot; the location button below sends the same filter
            // along with CHANGE_FRAM_FILTER so the filter screen opens at its location choice.
            val action = BrowseFragmentDirections.launchFilterFragment(searchFilter!!)
            findNavController().navigate(action)
        }
        binding!!.searchAndFilterView.setOnLocationBtnListener {
            val action =
                BrowseFragmentDirections.launchFilterFragment(searchFilter!!, CHANGE_FRAM_FILTER)
            findNavController().navigate(action)
        }
        binding!!.searchAndFilterView.setOnCancelListener {
            // Replaces the filter with a cleared one, pushes it to the sort and stock observers,
            // and also resets the view model when the default filter has any filter on, then
            // reloads with a forced refresh.
            val filter = SearchFilter(isClearFilter = true)
            searchViewModel.filtersRepository.update(filter)
            searchViewModel.sortOptionLive.value = searchViewModel.filtersRepository.filter
            searchViewModel.stockOnlyLive.value = searchViewModel.filtersRepository.filter
            binding!!.searchAndFilterView.isSearchOn = searchViewModel.filtersRepository.filter!!.isSearchOn
            if (searchViewModel.filtersRepository.defaultFilter.isFilterOn) {
                searchViewModel.resetFilter()
            }
            updateCurrentPage(true)
        }

        binding!!.sortBar.root.visibility = View.VISIBLE
        binding!!.sortBar.icon.setOnClickListener {
            findNavController().navigate(SearchFilterBottomSheet.ACTION)
        }

        val hostActivity = activity as? MainActivity
        // Tied to the view, so a view created again (back from the filter screen) adds no second
        // collector.
        viewLifecycleOwner.lifecycleScope.launch {
            val resultLive = hostActivity?.resultLive ?: return@launch
            // The 200 ms debounce means only the last of a quick burst of results is handled; for
            // example, a CHECKOUT_SUCCESS followed within 200 ms by DISMISS_CHECKOUT leaves the
            // flags untouched and just updates the current page.
            resultLive.asFlow().debounce(200).collect {
                when (it.status) {
                    EventStatus.CHECKOUT_ERROR,
                    EventStatus.CHANGE_LOCATION,
                    EventStatus.CHECKOUT_SUCCESS,
                    EventStatus.CANCEL_RESERVE -> {
                        // Marks both the map and the list as needing an update instead of
                        // reloading the visible page now.
                        getBrowseViewModel().mapNeedsUpdate = true
                        getBrowseViewModel().listNeedsUpdate = true
                    }

                    EventStatus.DISMISS_CHECKOUT -> {
                        updateCurrentPage(false)
                    }

                    else -> {}
                }
            }
        }

        viewPagerAdapter = CityGuidePagerAdapter(this, mainActivity, cityGuide)
        binding!!.pager.adapter = viewPagerAdapter
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        binding!!.pager.isUserInputEnabled = false
        // The tabs are the adapter's own views, styled as they are selected.
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { tab.customView?.let { viewPagerAdapter.applySelectedStyle(it, tab.position) } }
            override fun onTabUnselected(tab: TabLayout.Tab) { tab.customView?.let { viewPagerAdapter.applyUnselectedStyle(it, tab.position) } }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = viewPagerAdapter.getTabTitle(position)
                tab.customView = viewPagerAdapter.createTabView(position)
            }).attach()
        // Each page change, whether from a tab or from onResume's setCurrentItem, reloads the
        // newly shown page with a forced refresh.
        binding!!.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateCurrentPage(true)
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED and restarts on each start; a true
            // value triggers refreshCurrentPage.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                browseViewModel.locationHasChangedLive.asFlow().collect { hasChanged ->
                    if (hasChanged) {
                        refreshCurrentPage()
                    }
                }
            }
        }

        searchViewModel.filterLive.observe(viewLifecycleOwner) { filtersRepository ->
            searchFilter = filtersRepository.filter
            binding!!.sortBar.label.text = getString(searchViewModel.filtersRepository.filter!!.sortOption.nameRes)
        }

        // The map is treated as disabled whenever the flag returns any non-null value; that forces
        // page 0 and hides the tabs.
        val hideMapView =
            browseViewModel.experimentManager.get(RemoteFlag.APP_CM_DISABLE_MAP_VIEW) != null
        if (hideMapView) {
            startPage = 0
            binding!!.tabLayout.visibility = View.GONE
        }

        // A deep-linked filter is consumed once: defaults are reloaded and the flag cleared so a
        // recreated view does not apply it again; otherwise any earlier search text is dropped.
        if (searchViewModel.filtersRepository.filter!!.isFromDeepLink) {
            searchViewModel.filtersRepository.defaultFilter = SettingsStore.defaultSearchFilter()
            searchViewModel.filtersRepository.filter!!.isFromDeepLink = false
        } else {
            searchViewModel.filtersRepository.filter!!.searchText = ""
        }

        val resultObserver = Observer<Any?> {
            updateCurrentPage(false)
        }
        mainActivity.resultLive.observe(viewLifecycleOwner, resultObserver)

        if (browseViewModel.isNewBrowseEnabled()) {
            binding!!.backgroundView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.background
                )
            )
            binding!!.backgroundView.alpha = 1f
            binding!!.tabLayout.visibility = View.GONE
            binding!!.searchAndFilterView.setMargins(0, 24, 7)
            binding!!.bottomBorderView.visibility = View.VISIBLE

            // Opens on the map page, unless the map flag hides the map.
            if (!hideMapView) {
                startPage = 1
            }
        }
    }

    /**
     * Resets in two steps: first an update with empty search text, after which defaults are
     * reloaded, five live values are pushed and the header views synced; then an update with the
     * default filter, whose result becomes the snapshot and sets the filter box state before a
     * forced reload.
     */
    fun resetFilters() {
        val filter = SearchFilter(searchText = "")
        searchViewModel.filtersRepository.update(filter)
        searchViewModel.filtersRepository.defaultFilter = SettingsStore.defaultSearchFilter()
        val currentFilter = searchViewModel.filtersRepository.filter
        searchViewModel.sortOptionLive.value = currentFilter
        searchViewModel.stockOnlyLive.value = currentFilter
        searchViewModel.priceLive.value = currentFilter
        searchViewModel.collectionDaysLive.value = currentFilter
        searchViewModel.searchTextLive.value = currentFilter
        binding!!.searchAndFilterView.isFilterOn =
            searchViewModel.filtersRepository.filter!!.isFilterOn
        binding!!.searchAndFilterView.isSearchOn = false
        binding!!.sortBar.label.text =
            getString(searchViewModel.filtersRepository.filter!!.sortOption.nameRes)

        val filter2 = SearchFilter(isDefaultFilter = true)
        searchViewModel.filtersRepository.update(filter2)
        searchViewModel.filtersRepository.filter?.let {
            searchFilter = it
        }
        binding!!.searchAndFilterView.filterBox.isActivated =
            searchViewModel.filtersRepository.filter!!.isFilterOn
        if (searchViewModel.filtersRepository.defaultFilter.isFilterOn) {
            searchViewModel.resetFilter()
        }
        updateCurrentPage(true)
    }

    fun refreshCurrentPage() {
        refreshJob?.cancel()
        // The job runs in the fragment's scope but follows the view lifecycle, collecting only
        // while RESUMED; a true signal keeps just the filter's location, asks for a location
        // refresh and sets the signal back to false so the same value does not fire again.
        refreshJob = lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mainActivity.refreshLiveData.asFlow().collect {
                    if (it) {
                        val filter = SearchFilter(location = searchViewModel.filtersRepository.filter!!.location)
                        searchViewModel.filtersRepository.update(filter)
                        searchViewModel.refreshLocationLive.value = true
                        mainActivity.refreshLiveData.value = false
                        return@collect
                    }
                }
            }
        }

        searchViewModel.filtersRepository.filter?.let {
            searchFilter = it
        }
        binding!!.searchAndFilterView.isFilterOn =
            searchViewModel.filtersRepository.filter!!.isFilterOn
        binding!!.searchAndFilterView.isSearchOn = searchViewModel.filtersRepository.filter!!.isSearchOn
        binding!!.sortBar.label.text = getString(searchViewModel.filtersRepository.filter!!.sortOption.nameRes)
        // Unlike updateCurrentPage, this refreshes the list or redraws the map markers and sets no
        // needs-update flag.
        val currentPage = binding!!.pager.currentItem
        if (viewPagerAdapter.getFragmentAt(currentPage) is BrowseListFragment) {
            (viewPagerAdapter.getFragmentAt(currentPage) as BrowseListFragment).refresh()
        } else if (viewPagerAdapter.getFragmentAt(currentPage) is MapFragment) {
            (viewPagerAdapter.getFragmentAt(currentPage) as MapFragment).updateMarkers()
        }
    }

    // The JVM name keeps clear of the getter of the delegated browseViewModel property.
    @JvmName("browseViewModelOf")
    fun getBrowseViewModel(): BrowseViewModel = browseViewModel

    @JvmName("searchViewModelOf")
    fun getSearchViewModel(): FilterViewModel = searchViewModel

    /**
     * Converts the background view's pixel height to dp, truncating, then subtracts 55; for
     * example, 1200 px at density 3.0 gives 400 dp and returns 345.
     */
    fun getContentHeightDp(): Int {
        val statusBarHeight = binding!!.backgroundView.height
        val statusBarHeightDp =
            (statusBarHeight / requireContext().resources.displayMetrics.density).toInt()
        return statusBarHeightDp - 55
    }

    /**
     * Reloads the visible list or re-clusters the visible map, passing forceRefresh only to the
     * map, and flags that page type as needing an update in the view model.
     */
    fun updateCurrentPage(forceRefresh: Boolean) {
        val currentPage = binding!!.pager.currentItem
        if (viewPagerAdapter.getFragmentAt(currentPage) is BrowseListFragment) {
            (viewPagerAdapter.getFragmentAt(currentPage) as BrowseListFragment).reload()
            browseViewModel.listNeedsUpdate = true
        } else if (viewPagerAdapter.getFragmentAt(currentPage) is MapFragment) {
            (viewPagerAdapter.getFragmentAt(currentPage) as MapFragment).updateClusters(forceRefresh)
            browseViewModel.mapNeedsUpdate = true
        }
    }

    /**
     * The sort bar shows only when the fragment started on page 0 and isVisible is true; any other
     * start page keeps it hidden.
     */
    fun setHeaderVisible(isVisible: Boolean) {
        binding!!.sortBar.root.visibility =
            if (startPage == 0 && isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Argument keys read in onCreate.
         */
        const val START_PAGE = "START_PAGE"
        const val CITY_INFO = "CITY_INFO"
        const val DEFAULT_START_PAGE = 0
        /** Opens the filter screen at its location choice. */
        const val CHANGE_FRAM_FILTER = "CHANGE_LOCATION"
    }
}
