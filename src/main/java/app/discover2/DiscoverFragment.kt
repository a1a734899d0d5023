/*
 * Runs the discover tab: a list fed by DiscoverViewModel's LiveData, a search panel that hosts a
 * child SearchFragment, several banners (email verification, panic, loyalty card, badge) and
 * referral popups. onViewCreated wires the observers, the adapter callbacks, the back handler and
 * the one-off dialogs. onResume re-registers the favorites listener and may show the panic banner,
 * and onPause saves the list's scroll state for the next view. Search state lives in searchActive:
 * the search listener sets it and opens the panel, and cancelSearch clears it, removes the child
 * fragment and collapses the panel. The view binding may only be read between onCreateView and
 * onDestroyView.
 */
package app.discover2

import analytics.AnalyticsCategory
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AnimatorCallbacks
import app.core.BrowseTab
import app.core.ScreenInfo as ScreenMetrics
import repository.UserRepository
import app.discover.ui.DiscoverAdapter
import app.discover3.DiscoverItemAdapter
import app.filter.BannerInsets
import app.filter.FilterViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.user.response.C2CPopupType
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.google.android.material.appbar.AppBarLayout
import databinding.DialogUserReferralWelcomeBinding
import databinding.DiscoverBinding
import databinding.DonationSuccessBinding
import kotlinx.coroutines.launch
import listeners.FavoritesForSaleListener
import livedata.observeEvent
import app.config.SettingsStore as AppSettings2
import app.config.SettingsStore
import viewext.setOnTap
import viewext.setVisibleWithAnimation

class DiscoverFragment : BaseDiscoverFragment() {

    companion object {
        /**
         * Returned by getFilterValue when no filter pair matches the requested type.
         */
        const val DEFAULT_FLAG = 0
    }

    override val trackingScreen = BrowseTab.DISCOVER

    private var _binding: DiscoverBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; animateLoyaltyBanner reads
     * _binding directly so that it does nothing when there is no view.
     */
    private val binding get() = _binding!!
    private lateinit var discoverAdapter: DiscoverAdapter
    private var discoverFilter: DiscoverItemAdapter? = null
    private var favoritesListener: FavoritesForSaleListener? = null
    /**
     * Filled in onPause from the layout manager and handed back to the new layout manager in
     * onViewCreated, so the scroll position survives a view being recreated.
     */
    private var layoutManagerState: Parcelable? = null
    /**
     * True from the moment a search is submitted until cancelSearch runs; it decides whether the
     * list takes touches, what back does and whether updateLocation resets the search fragment.
     */
    private var searchActive: Boolean = false
    /**
     * Running total of list scroll (the dy values) plus the heights of banners that appear above
     * the list; hideBannerAnimated winds it back down.
     */
    private var scrollOffset: Int = 0
    /**
     * Height of the loyalty card banner, captured once after its first layout.
     */
    private var loyaltyBannerHeight: Int = 0
    private var bannerInsets: BannerInsets? = null
    val discoverViewModel: DiscoverViewModel by viewModels()
    private val searchViewModel: FilterViewModel by activityViewModels()
    /**
     * Type-to-value pairs copied from filterLive, looked up by getFilterValue and emptied by
     * handleRefreshResult.
     */
    private val filterList = mutableListOf<Pair<String, Int>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_discover, container, false).also {
            // The binding is created from the inflated root, so it exists before onViewCreated
            // runs.
            _binding = DiscoverBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // The layout manager is asked here, while the view still exists, because onDestroyView
        // clears the binding afterwards.
        layoutManagerState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()

        discoverViewModel.registerFavoritesListener(MainActivity.reloadFavorites, favoritesListener)
        // Cleared right after it is passed on, so a later resume does not force another reload
        // unless the activity sets the flag again.
        MainActivity.reloadFavorites = false

        var repo = discoverViewModel.userRepository
        var panicMessage = repo.getUser().panicMessage
        // The banner shows only for a non-empty message the user has not closed; its close button
        // sets panicDismissed, so later resumes skip it.
        if (panicMessage != null && panicMessage.isNotEmpty() && !repo.panicDismissed) {
            showPanicBanner(data = discoverViewModel.userRepository.getUser().panicMessage!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val filtersRepo = searchViewModel.filtersRepository
        // A filter that came from a deep link keeps its search text for this one view creation,
        // and the flag is reset; any other entry starts with an empty search text.
        if (filtersRepo.filter.isFromDeepLink) {
            filtersRepo.filter.isFromDeepLink = false
        } else {
            filtersRepo.filter.searchText = ""
        }

        favoritesListener = requireActivity() as FavoritesForSaleListener

        val hostActivity = requireActivity()
        if (hostActivity is MainActivity) {
            // The flag is copied into the view model and then cleared on the activity, so the
            // snackbar request is acted on once.
            discoverViewModel.needToShowSnackBar = hostActivity.needToShowSnackBar
            hostActivity.needToShowSnackBar = false
        }

        with(discoverViewModel) {

            locationLive.observe(viewLifecycleOwner) { updateLocation() }

            searchLive.observe(viewLifecycleOwner) { locationViewModel ->
                binding.searchAndFilter.setViewModel(locationViewModel)
            }

            filterLive.observe(viewLifecycleOwner) { filters ->
                filterList.clear()
                filterList.addAll(filters)
            }

            // Each emission replaces the whole adapter list and hides the loading indicator;
            // notifyDataSetChanged is needed because the items are changed in place.
            itemsLive.observe(viewLifecycleOwner) { items ->
                binding.loading.isVisible = false
                discoverAdapter.items.clear()
                discoverAdapter.items.addAll(items)
                discoverAdapter.notifyDataSetChanged()
            }

            // The list and the generic error view are mutually exclusive: a null error shows the
            // list, any other value shows the error view.
            errorLive.observe(viewLifecycleOwner) { anyError ->
                binding.apply {
                    recyclerView.isVisible = anyError == null
                    errorGeneric.isVisible = anyError != null
                    loading.isVisible = false
                }
            }

            snackbarLive.observeEvent(viewLifecycleOwner) { message ->
                binding.messageBar.show(message)
            }

            // This observer only hides the banner; showing it happens in onResume through
            // showPanicBanner.
            panicLive.observe(viewLifecycleOwner) { shouldShow ->
                if (!shouldShow) {
                    binding.panicBanner.root.setVisibleWithAnimation(false)
                }
            }

            referralLive.observe(viewLifecycleOwner) { userReferral ->
                binding.referralCompose.isVisible = userReferral != null
            }

            badgeLive.observe(viewLifecycleOwner) { visible ->
                binding.badgeCompose.isVisible = visible
            }
        }

        binding.apply {
            recyclerView.setHasFixedSize(true)
            // scrollOffset grows by every vertical scroll step, so scrolling down 300 px and back
            // up 100 px leaves it 200 higher.
            recyclerView.addItemDecoration(SpacingDecoration())
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollOffset += dy
                }
            })
            // Keeps the list from reacting to touches while the search panel is open
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = searchActive
            })
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            // The scroll position saved in onPause comes back once the rows are laid out again.
            layoutManagerState?.let { layoutManager.onRestoreInstanceState(it) }
            discoverAdapter = DiscoverAdapter().apply {
                setBucketClickConsumer { bucketData ->
                    discoverViewModel.trackBannerTap(analyticsId = bucketData.analyticsId, index = bucketData.index)
                }
                setGenericItemConsumer { genericData, _ ->
                    discoverViewModel.trackBannerTap(
                        analyticsId = genericData.analyticsId,
                        index = genericData.displayIndex
                    )
                }
                setNestedItemConsumer { nestedData, _ ->
                    discoverViewModel.trackBannerTap(analyticsId = nestedData.analyticsId, index = nestedData.index)
                }
                setFavoriteClickConsumer { favoritesData ->
                    discoverViewModel.trackViewAllTapped(favoritesData)
                }
                setFavoriteAdapterConsumer { favoriteItem ->
                    discoverViewModel.trackFavoritesViewed(favoriteItem)
                }
                // A refresh request re-reads the stored location and also closes any open search.
                setOnRefreshRequested {
                    updateLocation()
                    cancelSearch()
                }
                setFlashSalesConsumer { _, _ ->
                    discoverViewModel.onFlashSalesClicked()
                }
            }

            recyclerView.adapter = discoverAdapter
            // The default consumer and the initial call both load from offset 0.
            discoverAdapter.setDefaultConsumer { loadItems(0) }

            loadItems(0)
            updateLocation()

            val needsEmailVerification = discoverViewModel.userRepository.needsEmailVerification()

            binding.verifyEmailBanner.apply {
                if (needsEmailVerification) {
                    // The banner's height is only known after layout, so it is added to
                    // scrollOffset on the first layout pass and the listener removes itself so it
                    // is counted once.
                    root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            scrollOffset += root.height
                        }
                    })
                    root.setVisibleWithAnimation(true)
                    // Tapping the banner is forwarded to the view model.
                    root.setOnTap { discoverViewModel.onVerifyEmailClicked() }
                } else {
                    root.setVisibleWithAnimation(false)
                }
            }

            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    // While searching, back only closes the search; otherwise the callback
                    // disables itself and re-dispatches back so the next handler in the dispatcher
                    // receives it. Once disabled, it stays disabled for the rest of this view's
                    // lifecycle.
                    override fun handleOnBackPressed() {
                        if (searchActive) {
                            cancelSearch()
                        } else {
                            isEnabled = false
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }
            )

            binding.searchAndFilter.apply {
                // The filter box and location button are hidden in this screen, and the search
                // view's right margin is set to 8 (a raw pixel value).
                filterBox.isVisible = false
                locationButton.isVisible = false
                (searchView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 8
                setOnSearchListener {
                    // The flag is set before the panel opens, so the list already ignores touches
                    // while the panel slides in.
                    searchActive = true
                    openSearchPanel()
                }
                setOnCancelListener { cancelSearch() }
            }

            loyaltyCardBanner.apply {
                // Setting a null click listener still makes the view clickable, so taps on the
                // banner are consumed rather than passed to the views behind it.
                setOnClickListener(null)
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        loyaltyBannerHeight = height
                    }
                })
            }

            binding.loyaltyBanner.setOnCloseButtonClicked {
                animateLoyaltyBanner(false)
            }

            // A C2C referral takes precedence; the user referral branch runs only when there is
            // none and the view model reports a referral status.
            if (discoverViewModel.userRepository.getUser().mobileC2CReferral != null) {
                val c2cReferralPopupDetails =
                    discoverViewModel.userRepository.getUser().mobileC2CReferral?.c2cReferralPopupDetails
                // The compose popup is set only when the details say it should show and the type
                // is the initial or the follow-up popup; other types show nothing here.
                if (c2cReferralPopupDetails != null && c2cReferralPopupDetails.c2cReferralPopupShouldShow &&
                    (c2cReferralPopupDetails.c2cReferralPopupType == C2CPopupType.INITIAL_POPUP || c2cReferralPopupDetails.c2cReferralPopupType == C2CPopupType.FOLLOW_UP_POPUP)
                ) {
                    binding.referralCompose.setContent {
                        C2CReferralPopup(this@DiscoverFragment)
                    }
                }
            } else if (discoverViewModel.userRepository.getUser().mobileUserReferral != null &&
                discoverViewModel.getReferralStatus() != null
            ) {
                // This branch runs when referral is enabled and every round the user is eligible
                // for has already been seen. Everything else falls to the welcome dialog,
                // including a disabled referral, which keeps the layout's default texts and the
                // FIRST category.
                if ((!discoverViewModel.isReferralDisabled() &&
                            (!discoverViewModel.isSecondRoundEligible() || SettingsStore.userReferralWelcomeDialogSecondRoundSeen) &&
                            (!discoverViewModel.isThirdRoundEligible() || SettingsStore.userReferralWelcomeDialogThirdRoundSeen))
                ) {
                    discoverViewModel.userRepository.getUser().mobileUserReferral?.let {
                        // The claimed dialog needs all four: an ACCEPTED status, zero unused
                        // coupons, at least one coupon in CLAIMED state, and the claimed dialog
                        // not seen before.
                        if (discoverViewModel.getReferralStatus() == ReferralStatus.ACCEPTED && it.userReferralUnusedCoupons == 0 &&
                            it.userReferralCoupons.find { coupon -> coupon.state === CouponCodeState.CLAIMED } != null && !SettingsStore.userReferralClaimedDialogSeen
                        ) {
                            val inflater = LayoutInflater.from(context)
                            val container = binding.root
                            val view =
                                inflater.inflate(R.layout.dialog_donation_success, container, false)
                            val customBinding = DonationSuccessBinding.bind(view)
                            val builder =
                                AlertDialog.Builder(requireContext()).apply { setView(customBinding.root) }
                            val dialog = builder.create().apply {
                                // A transparent background lets the custom layout's own shape show
                                // instead of the default dialog frame.
                                window?.setBackgroundDrawable(ColorDrawable(0))
                                setCanceledOnTouchOutside(false)
                                // The dialog can only be closed through its close button.
                                setCancelable(false)
                            }

                            customBinding.root.setOnClickListener(null)

                            customBinding.closeButton.setOnClickListener {
                                dialog.dismiss()
                            }

                            dialog.show()
                            // Seen once it has been shown, so the next view creation skips it.
                            SettingsStore.userReferralClaimedDialogSeen = true
                        }
                    }
                } else {
                    val inflater = LayoutInflater.from(context)
                    val container = binding.root
                    val view =
                        inflater.inflate(R.layout.dialog_user_referral_welcome, container, false)
                    val customBinding = DialogUserReferralWelcomeBinding.bind(view)
                    val builder = AlertDialog.Builder(requireContext()).apply { setView(customBinding.root) }
                    val dialog = builder.create().apply {
                        window?.setBackgroundDrawable(ColorDrawable(0))
                        setCanceledOnTouchOutside(false)
                        setCancelable(false)
                    }

                    // Stays FIRST unless the user is eligible for the second or third round; that
                    // value is sent with the popup analytics event.
                    var analyticsCategory = AnalyticsCategory.FIRST

                    customBinding.root.setOnClickListener(null)

                    if (discoverViewModel.isReferralDisabled().not()) {
                        // Second-round eligibility is checked before third, so a user eligible for
                        // both gets the second-round texts.
                        if (discoverViewModel.isSecondRoundEligible()) {
                            customBinding.standardPopupPhone.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.welcome_popup14))
                            customBinding.userReferralWelcomeTitle.text = getString(R.string.generic_activity_users_buddy_users_buddy_second_welcome_title)
                            customBinding.userReferralWelcomeMessage.text = getString(R.string.generic_activity_users_buddy_users_buddy_second_welcome_message)
                            customBinding.enterReferralCodeButton.text = getString(R.string.generic_activity_users_buddy_users_buddy_welcome_maybe_later)
                            customBinding.inviteButton.text = getString(R.string.generic_activity_users_buddy_users_buddy_welcome_invite)
                            analyticsCategory = AnalyticsCategory.SECOND
                        } else if (discoverViewModel.isThirdRoundEligible()) {
                            customBinding.standardPopupPhone.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.welcome_popup14))
                            customBinding.userReferralWelcomeTitle.text = getString(R.string.generic_activity_users_buddy_users_buddy_second_welcome_title)
                            customBinding.userReferralWelcomeMessage.text = getString(R.string.generic_activity_users_buddy_users_buddy_third_welcome_message)
                            customBinding.enterReferralCodeButton.text = getString(R.string.generic_activity_users_buddy_users_buddy_welcome_maybe_later)
                            customBinding.inviteButton.text = getString(R.string.generic_activity_users_buddy_users_buddy_welcome_invite)
                            analyticsCategory = AnalyticsCategory.THIRD
                        }
                    }

                    // Both buttons mark only the round whose texts were shown, using the same
                    // second-before-third order, so the dialog comes back for a round that is
                    // still eligible and unseen.
                    customBinding.enterReferralCodeButton.setOnClickListener {
                        dialog.dismiss()
                        if (!discoverViewModel.isReferralDisabled()) {
                            if (discoverViewModel.isSecondRoundEligible()) {
                                SettingsStore.userReferralWelcomeDialogSecondRoundSeen = true
                            } else if (discoverViewModel.isThirdRoundEligible()) {
                                SettingsStore.userReferralWelcomeDialogThirdRoundSeen = true
                            }
                        }
                    }

                    customBinding.inviteButton.setOnClickListener {
                        dialog.dismiss()
                        if (!discoverViewModel.isReferralDisabled()) {
                            if (discoverViewModel.isSecondRoundEligible()) {
                                SettingsStore.userReferralWelcomeDialogSecondRoundSeen = true
                            } else if (discoverViewModel.isThirdRoundEligible()) {
                                SettingsStore.userReferralWelcomeDialogThirdRoundSeen = true
                            }
                        }
                    }
                    dialog.show()
                    discoverViewModel.analytics.track(
                        AnalyticsScreen.SCREEN_INVITE_POPUP,
                        AnalyticsParam.TYPE,
                        analyticsCategory.value
                    )
                    AppSettings2.setInviteShown(false)
                }
            }

            // Chooses at most one badge to show by comparing the user's badge details with the
            // stored copy in UserRepository, and updates that copy whenever a badge is chosen.
            discoverViewModel.userRepository.getUser().userBadgeDetails?.let {
                var badge: UserBadgeBannerDetail? = null
                UserRepository.getBadgeDetails()?.let { storedBadge ->
                    val newBadge = it.latestAchievedBadge
                    val storedAchievedBadge = storedBadge.latestAchievedBadge
                    // A new achieved badge, one with a different id from the stored one, wins over
                    // any in-progress change.
                    if (newBadge != null && storedAchievedBadge != null && newBadge.badgeId != storedAchievedBadge.badgeId) {
                        badge = newBadge
                        UserRepository.setLatestAchieved(storedBadge, newBadge)
                        if (newBadge.totalBadges != null && storedAchievedBadge.totalBadges != null) {
                            // The achieved badge's total becomes the difference from the stored
                            // total, for example 7 now and 5 stored gives 2; it is left unchanged
                            // if either total is null.
                            newBadge.totalBadges = newBadge.totalBadges!! - storedAchievedBadge.totalBadges!!
                        }
                    } else {
                        val newInProgressBadge = it.latestInProgressBadge
                        val storedInProgressBadge = storedBadge.latestInProgressBadge
                        if (newInProgressBadge != null && storedInProgressBadge != null) {
                            // An in-progress badge is shown when its id changed, or when the id is
                            // the same but currentProgress differs; equal progress shows nothing.
                            if (newInProgressBadge.badgeId != storedInProgressBadge.badgeId) {
                                badge = newInProgressBadge
                                UserRepository.setLatestInProgress(storedBadge, newInProgressBadge)
                            } else {
                                val newProgress = newInProgressBadge.progress
                                val storedProgress = storedInProgressBadge.progress
                                if (newProgress != null && storedProgress != null && newProgress.currentProgress != storedProgress.currentProgress) {
                                    badge = newInProgressBadge
                                    UserRepository.setLatestInProgress(storedBadge, newInProgressBadge)
                                }
                            }
                        }
                    }
                } ?: run {
                    // With nothing stored yet, the achieved badge is stored and shown first,
                    // otherwise the in-progress badge; with neither, no badge is chosen.
                    if (it.latestAchievedBadge != null) {
                        badge = it.latestAchievedBadge
                        UserRepository.setLatestAchieved(it, it.latestAchievedBadge)
                    } else if (it.latestInProgressBadge != null) {
                        badge = it.latestInProgressBadge
                        UserRepository.setLatestInProgress(it, it.latestInProgressBadge)
                    }
                }
                badge?.let { shownBadge ->
                    binding.badgeCompose.setContent {
                        BadgeBanner(badge = shownBadge)
                    }
                    // The view model is asked to hide the badge after 8000; the banner's
                    // visibility then follows badgeLive.
                    discoverViewModel.delayToHideBadge(8000L)
                }

            }

            val mainActivity = activity as? MainActivity
            lifecycleScope.launch {
                // The cast yields null when the host is not MainActivity, and that null is passed
                // on as is.
                discoverViewModel.onScreenShown(mainActivity)
            }
        }
    }

    /**
     * Asks the view model for items starting at offset, but only when hosted by MainActivity; with
     * any other host nothing is requested. The coroutine runs in the fragment's lifecycleScope.
     */
    fun loadItems(offset: Int) {
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            lifecycleScope.launch {
                discoverViewModel.loadItems(mainActivity, offset)
            }
        }
    }

    fun animateLoyaltyBanner(expand: Boolean) {
        // Half of the 500 ms slide, so 250 ms.
        val duration = 500L / 2
        // With no insets the bottom margin is 0, so a banner 120 px high slides down by 120 px.
        val bottom = (bannerInsets?.bottom) ?: 0
        _binding?.loyaltyCardBanner?.apply {
            if (expand) {
                // On expand, the fade-in waits 250 ms and then runs for 250 ms while the slide
                // back to 0 runs for 500 ms.
                animate().alpha(1F).setStartDelay(duration).setDuration(duration)
                animate().translationY(0F).setDuration(500L)
            } else {
                animate().alpha(0F).setDuration(duration)
                animate().translationY((height + bottom).toFloat()).setDuration(500L)
            }
        }
    }

    fun animateSearchPanel(expand: Boolean) {
        // The full screen height is the panel's off-screen offset.
        val height = ScreenMetrics.size().height().toFloat()
        if (expand) {
            // On expand the panel is first placed one screen height down, so it always slides up
            // from below the screen.
            binding.searchPanel.translationY = height
        }
        binding.searchPanel.animate().apply {
            translationY(if (expand) 0F else height)
            setDuration(500L)
            // The loyalty banner hides as the panel starts to open and reappears only after the
            // panel has fully closed.
            withStartAction {
                if (expand) {
                    animateLoyaltyBanner(false)
                }
            }
            withEndAction {
                if (!expand) {
                    animateLoyaltyBanner(true)
                }
            }
        }.start()
        // The app bar stops scrolling while the panel is open and scrolls again when it closes.
        setAppBarScrollFlags(!expand)

        // The list must not scroll underneath the open search panel
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = !expand && super.canScrollVertically()
        }
    }

    /**
     * Fades the email banner out while moving it up by its own height over 350 ms, then hides it.
     * At the same time scrollOffset is animated down by that height, for example from 400 to 280
     * for a 120 px banner.
     */
    fun hideBannerAnimated() {
        with(
            binding
                .verifyEmailBanner.root
        ) {
            val bannerHeight = height
            animate().alpha(0F)
                .translationYBy(-bannerHeight.toFloat())
                .setDuration(350L)
                .setListener(AnimatorCallbacks().apply { onEnd = { setVisibleWithAnimation(false) } })
                .start()
            ValueAnimator.ofInt(scrollOffset, scrollOffset - bannerHeight).apply {
                addUpdateListener { animator ->
                    scrollOffset = animator.animatedValue as Int
                }
                setDuration(350L)
            }.start()
        }
    }

    /**
     * Lists the items that match the search box's text in the search panel ("FRAGMENT_SEARCH"),
     * opening the panel on the first search.
     */
    private fun openSearchPanel() {
        // The search text is copied into the shared filter before the search runs, so
        // SearchFragment reads the current box text.
        searchViewModel.filtersRepository.filter.searchText = binding.searchAndFilter.searchBox.text.toString()
        val results = childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as? SearchFragment
        if (results != null) {
            results.search()
            // A view made again (a rotation, a tab switch back) has the panel closed: it opens again.
            if (binding.searchPanel.translationY != 0F) {
                binding.searchAndFilter.setSearchMode(true)
                animateSearchPanel(true)
            }
            return
        }
        // The first search adds the results fragment under a fixed tag; later searches find it by
        // that tag and rerun it instead of adding another.
        childFragmentManager.beginTransaction().add(R.id.searchPanel, SearchFragment(), "FRAGMENT_SEARCH").commit()
        binding.searchAndFilter.setSearchMode(true)
        animateSearchPanel(true)
    }

    /**
     * Restores the discover adapter on the list, clears the search flag, text and mode, removes
     * the results fragment if present, and collapses the panel; the removal runs through an
     * asynchronous commit.
     */
    fun cancelSearch() {
        binding.recyclerView.adapter = discoverAdapter
        searchActive = false
        binding.searchAndFilter.setSearchMode(false)
        searchViewModel.filtersRepository.filter.searchText = ""
        childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        animateSearchPanel(false)
        setAppBarScrollFlags(true)
    }

    fun setAppBarScrollFlags(enable: Boolean) {
        // The changed layoutParams are assigned back to the app bar so the new scroll flags take
        // effect.
        val params = (binding.appBar.layoutParams as AppBarLayout.LayoutParams)
        if (enable) {
            // Enabled means the app bar scrolls off with the list and comes back as soon as the
            // user scrolls up; disabled pins it.
            params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
            binding.appBar.layoutParams = params
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            binding.appBar.layoutParams = params
        }
    }

    private fun showPanicBanner(data: String) {
        binding.panicBanner.apply {
            // The height is added to scrollOffset once, after the banner's first layout, as with
            // the email banner.
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollOffset += root.height
                }
            })
            message.text = data
            root.setVisibleWithAnimation(true)
            // An empty click listener makes the banner consume taps, so they do not reach the list
            // underneath.
            root.setOnClickListener { }
            closeButton.setOnTap {
                discoverViewModel.userRepository.panicDismissed = true
                root.setVisibleWithAnimation(false)
            }
        }
    }

    /**
     * Returns the value of the first pair whose key equals type, so duplicates resolve to the
     * earliest; with [("a", 3), ("b", 1)] the type "b" gives 1, and an unknown type gives
     * DEFAULT_FLAG, 0.
     */
    fun getFilterValue(type: String?): Int {
        val indexedList = filterList.filter { it.first == type }
        return if (indexedList.isNotEmpty()) indexedList[0].second else DEFAULT_FLAG
    }

    /**
     * Runs only when the intent carries "refresh" = true. It shows the loading indicator and
     * empties the filters and the list; it does not request items itself, so the list stays empty
     * until itemsLive delivers items again.
     */
    fun handleRefreshResult(data: Intent) {
        val refresh = data.getBooleanExtra("refresh", false)
        if (refresh) {
            binding.loading.isVisible = true
            filterList.clear()
            discoverAdapter.items.clear()
            discoverAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the stored location name, or an empty string if none is stored, together with its
     * radius. It sets the change-location handler again each time, and resets an open search so
     * results follow the new location.
     */
    fun updateLocation() {
        binding.location.apply {
            setLocationName(AppSettings2.prefs().getString(AppSettings2.locationKey(), "")!!)
            setLocationRadius(AppSettings2.locationValue())
        }
        binding.location.setOnChangeLocation { discoverViewModel.onChangeLocationClicked() }
        if (searchActive) {
            val searchFragment = childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as? SearchFragment
            searchFragment?.reset()
        }
    }
}
