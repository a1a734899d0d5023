/*
 * Builds one object per call, chosen by an integer fixed when the provider is created, so a single
 * Dagger Provider class can stand in for many separate factories. get() switches on that index and
 * builds a view model, repository or helper whose arguments come from three places: AppComponent's
 * provider fields (typed Any? and cast at each use), static helpers on AppComponent and
 * ViewModelComponent, and the ViewModelComponent's savedStateHandle and appComponent. Every branch
 * calls a constructor, so the returned object is always new. Whether its dependencies are shared
 * is decided by the provider fields they come from. Several branches first resolve the application
 * Context and check that it is non-null before building.
 */
package app.di

import accountdetails.AccountViewModel
import accountoverview.AccountOverviewViewModel
import accountsettings.AccountSettingsViewModel
import app.api.ApiService
import appcontext.ContextHolder
import appcontext.ContextViewModel
import appinfo.AppInfoViewModel
import app.ui.screens.BadgesViewModel
import app.discover.BrowseViewModel
import cart.CartViewModel
import app.charity2.CharityItemViewModel
import checkout.CheckoutViewModel
import checkoutdata.UserRepositoryAdapter
import dagger.internal.Preconditions
import config.ConfigProvider
import consent.ConsentViewModel
import contact.ContactViewModel
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import core.AppConfig
import app.config.SettingsStore
import location.LocationManager
import core.SearchState
import coupons.CouponRepository
import data.ApiWrapper
import data.AppDispatchers
import app.config.ConfigHolder
import app.coroutine.ContactUsRepository
import data.CoroutineHelper
import repository.ItemRepository
import data.ItemStateRepository
import data.ItemStore
import app.coroutine.OrderApi
import app.coroutine.ProfileRepository
import app.coroutine.RewardsStore
import data.SessionStore
import app.coroutine.StoreRepository
import repository.SuspendLoader
import repository.SuspendStore
import repository.UserRepository
import deeplink.DeepLinkViewModel
import deeplink.ItemRefreshCoroutine
import description.DescriptionLayoutListener
import discover.Discover2ViewModel
import app.donation.ui.DonationViewModel
import app.postpurchase.email.EmailPromptViewModel
import events.EventTracker
import favorite.FavoriteViewModel
import favorites.FavoritesViewModel
import app.filter.FilterViewModel
import filters.FiltersRepository
import app.core.CurrentServerHolder
import app.core.ImpressionHelper
import helpers.ManufacturerHelper
import dagger.internal.Provider
import app.invite.InviteViewModel
import app.login.LoginViewModel
import itemcard.ItemCardViewModel
import itemholder.ItemHolderViewModel
import app.item.holder.ItemViewModel
import iteminfo.ItemInfoViewModel
import itemview.ItemViewCallbacks
import legal.LegalHandler
import location.LocationApiRepository
import manufacturer.AnalyticsTracker
import manufacturer.ManufacturerListController
import mapbrowse.MapBrowseHelper
import app.notification.settings.NotificationSettingsViewModel
import orderhistory.OrderRepositoryImpl
import orderreward.OrderRewardViewModel
import orders.OrderRepository
import app.order.actions.InvitationViewModel
import app.order.actions.OrderStatusViewModel
import app.postpurchase.phone.PhonePromptViewModel
import pricing.PriceRepository
import privacy.PrivacyViewModel
import product.ProductViewModel
import app.profile.ProfileViewModel
import purchase.PurchaseViewModel
import push.DataFetcher
import push.PushCoordinator
import pushmessages.PushMessageHandler
import pushsettings.PushSettingsViewModel
import rating.ItemRatingViewModel
import recent.RecentItemsHelper
import recommendation.RecommendationViewModel
import pririto.PririToListViewModel
import pririto.PririToViewModel
import pririto.StoreLoginViewModel
import app.vouchers.VoucherViewModel
import referral.ReferralViewModel
import reminders.ReminderScheduler
import resources.ResourceProvider
import review.ReviewViewModel
import scope.AppScope
import screens.ScreenViewModel
import server.ServerRepository
import social.SocialViewModel
import app.torlania.TorlaNiaViewModel
import stores.StoreListViewModel
import app.discover.adapter.StorePreviewViewModel
import support.SupportViewModel
import tracking.EventTrackingManager
import update.UpdateViewModel
import user.UserDetailsViewModel
import user.UserViewModel
import usersettings.UserSettingsViewModel
import util.UtilViewModel
import settings.SettingsViewModel
import wallet.WalletViewModel
import postpurchase.PostPurchaseViewModel
import hiddenstores.HiddenStoresViewModel
import webcontent.ItemViewModelImpressions
import java.util.UUID

/**
 * Creates the dependency selected by [index] each time [get] is called.
 */
class ComponentProvider(
    val component: AppComponent,
    val module: ViewModelComponent,
    val index: Int
) : Provider<Any?> {
    /**
     * The return type is Any?, so the caller must cast the result to the type its index selects.
     * Each `as` cast on a provider result throws ClassCastException if that provider field yields
     * another type. The exception comes at the point of use, not when the graph is set up.
     * Constructor arguments are positional and evaluated left to right, so the providers are
     * invoked in the order they are written.
     */
    override fun get(): Any? {
        // index is fixed at construction, and each value from 0 to 77 selects exactly one type.
        // The numbers must stay in step with whatever creates these providers, so inserting or
        // reordering a case silently changes what existing indexes build. Any value outside 0..77,
        // negative ones included, reaches else and throws AssertionError carrying the index.
        return when (index) {
            // The cart DAO comes from AppComponent.orderItemDao rather than from a provider
            // field. The same call supplies it at indexes 10, 37 and 65.
            0 -> SupportViewModel(module.savedStateHandle, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.contactUsRepositoryProvider.get() as ContactUsRepository, component.orderRepositoryProvider.get() as OrderRepository, AppComponent.orderItemDao(component))
            // BadgesViewModel takes the saved-state handle followed by six app-level dependencies.
            // Its constructor's parameter order must match this argument order exactly, because
            // several parameters are injected services that differ only by type.
            1 -> BadgesViewModel(module.savedStateHandle, component.suspendLoaderProvider.get() as SuspendLoader, component.locationManagerProvider.get() as LocationManager, component.itemRepositoryProvider.get() as ItemRepository, component.userRepositoryProvider.get() as UserRepository, component.resourceProviderProvider.get() as ResourceProvider, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // FiltersRepository needs only the dispatchers. This branch builds a new instance on
            // every get(), so two consumers holding providers for index 2 get different
            // repositories.
            2 -> FiltersRepository(component.appDispatchersProvider.get() as AppDispatchers)
            // This wraps whatever instance eventTrackingManagerProvider returns. Whether two
            // EventTrackers share one manager depends on that provider, not on this branch.
            3 -> EventTracker(component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // FavoritesViewModel does not read module at all. Unlike most view models here, it
            // gets no saved-state handle and depends only on app-level providers.
            4 -> FavoritesViewModel(component.itemRepositoryProvider.get() as ItemRepository, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.resourceProviderProvider.get() as ResourceProvider)
            // MapBrowseHelper is constructed inline with no arguments, so each BrowseViewModel
            // owns a private helper. The request helper comes from the static
            // AppComponent.provideRequestHelper(component) rather than from a provider field.
            5 -> BrowseViewModel(component.itemRepositoryProvider.get() as ItemRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.locationManagerProvider.get() as LocationManager, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.searchStateProvider.get() as SearchState, AppComponent.provideRequestHelper(component), component.sessionStoreProvider.get() as SessionStore, component.resourceProviderProvider.get() as ResourceProvider, MapBrowseHelper())
            // UserViewModel needs only the user repository.
            6 -> UserViewModel(component.userRepositoryProvider.get() as UserRepository)
            7 -> {
                // The context is taken from the application context module reached through
                // module.appComponent, not through component.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.appComponent.applicationContextModule)
                // Dagger's checkNotNull throws NullPointerException on a null context. That stops
                // the branch before ContextHolder or the view model is created.
                Preconditions.checkNotNull(context)
                // A new ContextHolder is created for each view model. No holder is shared between
                // calls.
                ContextViewModel(module.savedStateHandle, ContextHolder(context))
            }
            // provideUseCase is a static helper on ViewModelComponent that takes the module. Its
            // result is therefore tied to this view-model scope, not to the app component.
            8 -> AnalyticsTracker(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, ViewModelComponent.provideUseCase(module), component.userRepositoryProvider.get() as UserRepository)
            9 -> UserSettingsViewModel(component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            10 -> {
                // This branch goes through component.applicationContextModule, while case 7 uses
                // module.appComponent. Contexts.getApplication turns the resolved context into the
                // Application instance that CartViewModel requires.
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                // The Application is checked for null before any repository provider below is
                // invoked. A failure here therefore calls none of them.
                Preconditions.checkNotNull(application)
                // CartViewModel takes eight arguments, starting with the Application and the
                // saved-state handle. The cart DAO comes from the same static call used by cases
                // 0, 37 and 65.
                CartViewModel(application, module.savedStateHandle, component.orderRepositoryProvider.get() as OrderRepository, AppComponent.orderItemDao(component), component.eventTrackingManagerProvider.get() as EventTrackingManager, component.contactUsRepositoryProvider.get() as ContactUsRepository, component.userRepositoryProvider.get() as UserRepository, component.appDispatchersProvider.get() as AppDispatchers)
            }
            // ItemRatingViewModel takes the user repository and the event tracker, in that order.
            11 -> ItemRatingViewModel(component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // Discover2ViewModel has no saved-state handle. All six arguments are app-level
            // providers, including the shared search state that cases 5, 18 and 33 also read.
            12 -> Discover2ViewModel(component.itemRepositoryProvider.get() as ItemRepository, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.searchStateProvider.get() as SearchState, component.resourceProviderProvider.get() as ResourceProvider)
            // The saved-state handle is the second argument here, between the item repository and
            // the event tracker. A reordered constructor would therefore fail to compile, not fail
            // silently.
            13 -> CharityItemViewModel(component.itemRepositoryProvider.get() as ItemRepository, module.savedStateHandle, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // DescriptionLayoutListener is built from the same item, state and impression
            // dependencies as cases 20 and 36, with the saved-state handle in the third position.
            14 -> DescriptionLayoutListener(component.itemRepositoryProvider.get() as ItemRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, module.savedStateHandle, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.impressionHelperProvider.get() as ImpressionHelper)
            // DonationViewModel combines the API service with the scoped use case from
            // ViewModelComponent.provideUseCase.
            15 -> DonationViewModel(component.apiServiceProvider.get() as ApiService, component.eventTrackingManagerProvider.get() as EventTrackingManager, ViewModelComponent.provideUseCase(module))
            // FavoriteViewModel takes the saved-state handle first, then user, tracking,
            // dispatcher and item dependencies.
            16 -> FavoriteViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.appDispatchersProvider.get() as AppDispatchers, component.itemRepositoryProvider.get() as ItemRepository)
            // EmailPromptViewModel takes the event tracker before the API service.
            17 -> EmailPromptViewModel(component.eventTrackingManagerProvider.get() as EventTrackingManager, component.apiServiceProvider.get() as ApiService)
            // FilterViewModel reads the same SearchState provider as cases 5, 12 and 33. Filters
            // applied here reach those objects only if that provider returns a shared instance.
            18 -> FilterViewModel(component.searchStateProvider.get() as SearchState, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // RecentItemsHelper depends only on the item repository.
            19 -> RecentItemsHelper(component.itemRepositoryProvider.get() as ItemRepository)
            // ItemInfoViewModel takes the saved-state handle in the third position and ends with
            // the impression helper.
            20 -> ItemInfoViewModel(component.itemRepositoryProvider.get() as ItemRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, module.savedStateHandle, component.locationManagerProvider.get() as LocationManager, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.impressionHelperProvider.get() as ImpressionHelper)
            // ItemCardViewModel needs the session store as well as item, state and user data.
            21 -> ItemCardViewModel(component.itemRepositoryProvider.get() as ItemRepository, component.sessionStoreProvider.get() as SessionStore, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.resourceProviderProvider.get() as ResourceProvider)
            // ItemHolderViewModel receives the API service and the request helper alongside the
            // repositories.
            22 -> ItemHolderViewModel(component.itemRepositoryProvider.get() as ItemRepository, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.apiServiceProvider.get() as ApiService, AppComponent.provideRequestHelper(component))
            23 -> WalletViewModel(component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.resourceProviderProvider.get() as ResourceProvider)
            // The user repository is passed twice here. It goes in directly from component, and a
            // second time wrapped in a new UserRepositoryAdapter built from the provider reached
            // through module.appComponent.
            24 -> CheckoutViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, UserRepositoryAdapter(module.appComponent.userRepositoryProvider.get() as UserRepository))
            25 -> RecommendationViewModel(component.itemRepositoryProvider.get() as ItemRepository)
            // DataFetcher pairs the coroutine helper with the event tracker.
            26 -> DataFetcher(component.coroutineHelperProvider.get() as CoroutineHelper, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // InviteViewModel takes the saved-state handle, the user repository and the event
            // tracker.
            27 -> InviteViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // ProductViewModel has the same three dependencies, in the same order, as
            // InviteViewModel in case 27.
            28 -> ProductViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            29 -> {
                // The locals fix the order in which the providers run: item, user, tracking,
                // location, resources, context, use case, and then the two inline arguments.
                val itemRepository = component.itemRepositoryProvider.get() as ItemRepository
                val userRepository = component.userRepositoryProvider.get() as UserRepository
                val eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
                val savedStateHandle = module.savedStateHandle
                val locationManager = component.locationManagerProvider.get() as LocationManager
                val resourceProvider = component.resourceProviderProvider.get() as ResourceProvider
                // The context is resolved and checked here, after five providers have already been
                // invoked. Those calls have happened even if the check below throws.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.appComponent.applicationContextModule)
                Preconditions.checkNotNull(context)
                val contextHolder = ContextHolder(context)
                // The use case comes from the same ViewModelComponent helper as cases 8, 15, 36,
                // 47 and 61.
                val paymentRepository = ViewModelComponent.provideUseCase(module)
                // ItemViewCallbacks takes ten arguments. The last two providers are invoked
                // inline, after every local above.
                ItemViewCallbacks(itemRepository, userRepository, eventTrackingManager, savedStateHandle, locationManager, resourceProvider, contextHolder, paymentRepository, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.impressionHelperProvider.get() as ImpressionHelper)
            }
            30 -> {
                val userRepository = component.userRepositoryProvider.get() as UserRepository
                val eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
                // LegalHandler has a no-argument constructor. Its userRepository property is
                // assigned on the next line, so the instance already has it set when get() returns
                // it.
                val legalHandler = LegalHandler()
                legalHandler.userRepository = userRepository
                legalHandler
            }
            // A new ApiWrapper is built around the ApiService obtained through
            // module.appComponent. Each LocationApiRepository therefore has its own wrapper.
            31 -> LocationApiRepository(ApiWrapper(module.appComponent.apiServiceProvider.get() as ApiService), component.userRepositoryProvider.get() as UserRepository, component.locationManagerProvider.get() as LocationManager, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // DeepLinkViewModel's WorkManager and request helper come from static AppComponent
            // methods. The other seven arguments come from provider fields.
            32 -> DeepLinkViewModel(component.locationManagerProvider.get() as LocationManager, component.suspendStoreProvider.get() as SuspendStore, component.userRepositoryProvider.get() as UserRepository, component.appDispatchersProvider.get() as AppDispatchers, component.itemStoreProvider.get() as ItemStore, AppComponent.provideWorkManager(component), component.eventTrackingManagerProvider.get() as EventTrackingManager, component.appConfigProvider.get() as AppConfig, AppComponent.provideRequestHelper(component))
            // PushCoordinator takes twelve arguments. The notification manager and request helper
            // come from static methods, and the remaining ten come from providers in the order
            // written.
            33 -> PushCoordinator(component.appDispatchersProvider.get() as AppDispatchers, component.userRepositoryProvider.get() as UserRepository, component.orderApiProvider.get() as OrderApi, component.locationManagerProvider.get() as LocationManager, component.orderRepositoryProvider.get() as OrderRepository, AppComponent.provideNotificationManager(component), AppComponent.provideRequestHelper(component), component.eventTrackingManagerProvider.get() as EventTrackingManager, component.searchStateProvider.get() as SearchState, component.resourceProviderProvider.get() as ResourceProvider, component.profileRepositoryProvider.get() as ProfileRepository, component.priceRepositoryProvider.get() as PriceRepository)
            // AccountOverviewViewModel combines user, item, profile and rewards data with the
            // suspend store.
            34 -> AccountOverviewViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.suspendStoreProvider.get() as SuspendStore, component.resourceProviderProvider.get() as ResourceProvider, component.itemRepositoryProvider.get() as ItemRepository, component.profileRepositoryProvider.get() as ProfileRepository, component.rewardsStoreProvider.get() as RewardsStore)
            35 -> {
                val eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
                val userRepository = component.userRepositoryProvider.get() as UserRepository
                PushMessageHandler()
            }
            // ItemViewModel is built like ItemInfoViewModel in case 20, but it also receives the
            // scoped use case as its last argument.
            36 -> ItemViewModel(component.itemRepositoryProvider.get() as ItemRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, module.savedStateHandle, component.locationManagerProvider.get() as LocationManager, component.itemStateRepositoryProvider.get() as ItemStateRepository, component.impressionHelperProvider.get() as ImpressionHelper, ViewModelComponent.provideUseCase(module))
            // OrderRewardViewModel also needs the API service, which comes after the cart DAO.
            37 -> OrderRewardViewModel(module.savedStateHandle, component.orderRepositoryProvider.get() as OrderRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, AppComponent.orderItemDao(component), component.apiServiceProvider.get() as ApiService)
            // PrivacyViewModel takes the user repository and the event tracker.
            38 -> PrivacyViewModel(component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // ReferralViewModel needs only the user repository.
            39 -> ReferralViewModel(component.userRepositoryProvider.get() as UserRepository)
            // UserDetailsViewModel also needs only the user repository.
            40 -> UserDetailsViewModel(component.userRepositoryProvider.get() as UserRepository)
            // NotificationSettingsViewModel and PushSettingsViewModel (case 42) take overlapping
            // dependencies in different positions, so each argument list must follow its own
            // constructor's order.
            41 -> NotificationSettingsViewModel(component.userRepositoryProvider.get() as UserRepository, AppComponent.provideRequestHelper(component), component.eventTrackingManagerProvider.get() as EventTrackingManager)
            42 -> PushSettingsViewModel(component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, AppComponent.provideRequestHelper(component), module.savedStateHandle)
            // ReminderScheduler receives the notification manager from the static
            // AppComponent.provideNotificationManager, as PushCoordinator does.
            43 -> ReminderScheduler(component.locationManagerProvider.get() as LocationManager, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, AppComponent.provideNotificationManager(component))
            // AccountSettingsViewModel takes the order repository first.
            44 -> AccountSettingsViewModel(component.orderRepositoryProvider.get() as OrderRepository, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            45 -> {
                // The three repositories are fetched before the context is resolved, so they are
                // invoked even if the null check below fails.
                val orderRepository = component.orderRepositoryProvider.get() as OrderRepository
                val userRepository = component.userRepositoryProvider.get() as UserRepository
                val eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.appComponent.applicationContextModule)
                Preconditions.checkNotNull(context)
                // A new ContextHolder wraps the checked context. The same pattern appears in cases
                // 7 and 29.
                ContactViewModel(module.savedStateHandle, orderRepository, userRepository, eventTrackingManager, ContextHolder(context))
            }
            // OrderRepositoryImpl uses AppComponent.orderDao, a different static accessor from the
            // orderItemDao used by the cart-related branches.
            46 -> OrderRepositoryImpl(component.apiServiceProvider.get() as ApiService, AppComponent.orderDao(component))
            47 -> {
                // Like case 10, this branch resolves the Application through
                // component.applicationContextModule. It checks the Application before building
                // anything else.
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
                Preconditions.checkNotNull(application)
                // ManufacturerHelper is constructed inline with no arguments, so each controller
                // gets its own helper.
                ManufacturerListController(application, module.savedStateHandle, ViewModelComponent.provideUseCase(module), ManufacturerHelper(), component.eventTrackingManagerProvider.get() as EventTrackingManager, AppComponent.provideRequestHelper(component))
            }
            48 -> {
                // The tracker is fetched before the repository, but the constructor below receives
                // them in the opposite order: repository first, tracker second.
                val eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
                val userRepository = component.userRepositoryProvider.get() as UserRepository
                PhonePromptViewModel(userRepository, eventTrackingManager)
            }
            // ConfigProvider is built from the saved-state handle plus tracking, order,
            // request-helper and user dependencies.
            49 -> ConfigProvider(module.savedStateHandle, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.orderRepositoryProvider.get() as OrderRepository, AppComponent.provideRequestHelper(component), component.userRepositoryProvider.get() as UserRepository)
            // SocialViewModel takes the saved-state handle, user repository, resources and item
            // repository.
            50 -> SocialViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.resourceProviderProvider.get() as ResourceProvider, component.itemRepositoryProvider.get() as ItemRepository)
            // ProfileViewModel needs the current-server holder, which is also used by cases 57, 58
            // and 73.
            51 -> ProfileViewModel(component.userRepositoryProvider.get() as UserRepository, component.profileRepositoryProvider.get() as ProfileRepository, component.orderRepositoryProvider.get() as OrderRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.currentServerHolderProvider.get() as CurrentServerHolder)
            // AccountViewModel reads the same rewards store provider as cases 34, 60 and 65.
            52 -> AccountViewModel(component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.rewardsStoreProvider.get() as RewardsStore)
            // PurchaseViewModel places the saved-state handle second.
            53 -> PurchaseViewModel(component.userRepositoryProvider.get() as UserRepository, module.savedStateHandle, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.itemRepositoryProvider.get() as ItemRepository)
            // PostPurchaseViewModel pairs the order repository with the request helper.
            54 -> PostPurchaseViewModel(module.savedStateHandle, component.orderRepositoryProvider.get() as OrderRepository, AppComponent.provideRequestHelper(component), component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // PririToViewModel takes the event tracker, user repository and contact-us repository.
            55 -> PririToViewModel(component.eventTrackingManagerProvider.get() as EventTrackingManager, component.userRepositoryProvider.get() as UserRepository, component.contactUsRepositoryProvider.get() as ContactUsRepository)
            // ScreenViewModel takes the order repository and the event tracker.
            56 -> ScreenViewModel(component.orderRepositoryProvider.get() as OrderRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // ServerRepository combines the dispatchers with the current-server holder.
            57 -> ServerRepository(component.appDispatchersProvider.get() as AppDispatchers, component.currentServerHolderProvider.get() as CurrentServerHolder)
            // ReviewViewModel takes six dependencies, including the suspend store and the
            // current-server holder.
            58 -> ReviewViewModel(component.userRepositoryProvider.get() as UserRepository, component.suspendStoreProvider.get() as SuspendStore, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.resourceProviderProvider.get() as ResourceProvider, component.currentServerHolderProvider.get() as CurrentServerHolder, component.itemRepositoryProvider.get() as ItemRepository)
            // OrderStatusViewModel takes the saved-state handle second.
            59 -> OrderStatusViewModel(component.orderRepositoryProvider.get() as OrderRepository, module.savedStateHandle, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // TorlaNiaViewModel depends only on the rewards store and the event tracker.
            60 -> TorlaNiaViewModel(component.rewardsStoreProvider.get() as RewardsStore, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // ItemRefreshCoroutine receives the AppScope from its provider, together with the
            // saved-state handle and the scoped use case.
            61 -> ItemRefreshCoroutine(component.appScopeProvider.get() as AppScope, component.itemStoreProvider.get() as ItemStore, component.suspendStoreProvider.get() as SuspendStore, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, module.savedStateHandle, AppComponent.provideRequestHelper(component), ViewModelComponent.provideUseCase(module))
            // PririToListViewModel takes the store repository as its third argument.
            62 -> PririToListViewModel(component.eventTrackingManagerProvider.get() as EventTrackingManager, component.userRepositoryProvider.get() as UserRepository, component.storeRepositoryProvider.get() as StoreRepository)
            // StorePreviewViewModel and StoreListViewModel (case 64) take identical arguments in
            // identical order.
            63 -> StorePreviewViewModel(component.storeRepositoryProvider.get() as StoreRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.locationManagerProvider.get() as LocationManager, module.savedStateHandle)
            64 -> StoreListViewModel(component.storeRepositoryProvider.get() as StoreRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.locationManagerProvider.get() as LocationManager, module.savedStateHandle)
            // InvitationViewModel takes eleven arguments. These include two static DAO accessors,
            // orderStatusDao and orderItemDao, invoked in that order.
            65 -> InvitationViewModel(module.savedStateHandle, component.orderRepositoryProvider.get() as OrderRepository, component.userRepositoryProvider.get() as UserRepository, component.orderApiProvider.get() as OrderApi, component.rewardsStoreProvider.get() as RewardsStore, component.eventTrackingManagerProvider.get() as EventTrackingManager, AppComponent.provideRequestHelper(component), component.couponRepositoryProvider.get() as CouponRepository, AppComponent.orderStatusDao(component), AppComponent.orderItemDao(component), component.priceRepositoryProvider.get() as PriceRepository)
            66 -> {
                val savedStateHandle = module.savedStateHandle
                val userRepository = component.userRepositoryProvider.get() as UserRepository
                val eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
                val appConfig = component.appConfigProvider.get() as AppConfig
                // The consent screen id is kept in this SettingsStore's appsettings under the key
                // consentScreenUUID.
                val libFile = component.libFileProvider.get() as SettingsStore
                // Reuses the stored consent screen id, or creates and stores one on first use.
                val consentScreenUuid = libFile.appsettings.getString("consentScreenUUID", null)
                    ?: UUID.randomUUID().toString().also {
                        // `also` returns its receiver, so the same generated string is both saved
                        // and used for this call. For example, with no stored value, one UUID is
                        // created, written under consentScreenUUID and passed on. Later calls then
                        // find it and skip generation.
                        libFile.appsettings.edit().putString("consentScreenUUID", it).apply()
                    }
                Preconditions.checkNotNull(consentScreenUuid)
                // The last argument is whatever stringProvider yields, cast to String.
                ConsentViewModel(savedStateHandle, userRepository, eventTrackingManager, appConfig, consentScreenUuid, component.stringProvider.get() as String)
            }
            // UpdateViewModel takes the saved-state handle, the user repository and the event
            // tracker.
            67 -> UpdateViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // AppInfoViewModel is the only branch that reads configHolderProvider.
            68 -> AppInfoViewModel(module.savedStateHandle, component.configHolderProvider.get() as ConfigHolder)
            // UtilViewModel takes the saved-state handle and the user repository.
            69 -> UtilViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository)
            // SettingsViewModel depends only on the event tracker.
            70 -> SettingsViewModel(component.eventTrackingManagerProvider.get() as EventTrackingManager)
            71 -> LoginViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager, component.apiServiceProvider.get() as ApiService)
            // settings: the vouchers screen's view model
            72 -> VoucherViewModel(module.savedStateHandle, component.apiServiceProvider.get() as ApiService, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            // storelogin: the store-login flow's view model
            73 -> StoreLoginViewModel(component.eventTrackingManagerProvider.get() as EventTrackingManager, component.currentServerHolderProvider.get() as CurrentServerHolder)
            // hub: the hidden stores screen's view model
            74 -> HiddenStoresViewModel(component.userRepositoryProvider.get() as UserRepository)
            // post-purchase: the purchase success screen's sharing state
            75 -> app.hilt.purchase.ShareViewModel(
                component.apiServiceProvider.get() as ApiService,
                component.userRepositoryProvider.get() as UserRepository,
            )
            // hub: the web view's view model
            76 -> ItemViewModelImpressions(module.savedStateHandle, component.appConfigProvider.get() as AppConfig)
            // settings: the v25 voucher-sharing screen's view model
            77 -> voucher.VoucherViewModel(module.savedStateHandle, component.userRepositoryProvider.get() as UserRepository, component.eventTrackingManagerProvider.get() as EventTrackingManager)
            else -> throw AssertionError(index)
        }
    }
}
