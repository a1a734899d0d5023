/*
 * Serves view models to Hilt for one SavedStateHandle. The constructor creates 78 providers, each
 * given the app component, this component and its own index. getHiltViewModelMap exposes these
 * providers keyed by fully qualified class name, and Hilt's view model factory looks up a
 * requested class in that map and calls the matching provider's get(). Dependencies outside this
 * scope are reached through appComponent; provideUseCase does this when it assembles a
 * PaymentRepository from DAOs and app-level providers. No assisted bindings are registered, so the
 * assisted map is empty.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.api.ApiService
import dagger.hilt.internal.GeneratedComponent
import app.order.room.OrderHistoryDao
import app.payment.PaymentRepository
import tracking.EventTrackingManager
import app.di.ComponentProvider as ScreenProvider
import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import javax.inject.Provider
import com.app.tgtg.gateway.local.LocalDatabase

/**
 * appComponent and savedStateHandle are constructor properties, so they are assigned before
 * provider0 is created; the providers can rely on both even while the rest of this object is still
 * being initialized.
 */
class ViewModelComponent(
    @JvmField val appComponent: AppComponent,
    retainedComponent: ScopedComponent,
    @JvmField val savedStateHandle: SavedStateHandle,
) : HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {

    /**
     * Ids 0 to 77 follow field order, one per field. this is passed while construction is still
     * under way, so fields declared below a given provider are still null when that provider is
     * created.
     */
    @JvmField val provider0: ScreenProvider = ScreenProvider(appComponent, this, 0)
    /**
     * provider1 answers map lookups for app.ui.screens.BadgesViewModel. Each later field is paired
     * in the same way with the key at the same position in getHiltViewModelMap.
     */
    @JvmField val provider1: ScreenProvider = ScreenProvider(appComponent, this, 1)
    @JvmField val provider2: ScreenProvider = ScreenProvider(appComponent, this, 2)
    @JvmField val provider3: ScreenProvider = ScreenProvider(appComponent, this, 3)
    @JvmField val provider4: ScreenProvider = ScreenProvider(appComponent, this, 4)
    @JvmField val provider5: ScreenProvider = ScreenProvider(appComponent, this, 5)
    @JvmField val provider6: ScreenProvider = ScreenProvider(appComponent, this, 6)
    @JvmField val provider7: ScreenProvider = ScreenProvider(appComponent, this, 7)
    @JvmField val provider8: ScreenProvider = ScreenProvider(appComponent, this, 8)
    @JvmField val provider9: ScreenProvider = ScreenProvider(appComponent, this, 9)
    /**
     * Served for cart.CartViewModel: that key is the eleventh entry in the map, at index 10, which
     * matches both this field and the index it passes.
     */
    @JvmField val provider10: ScreenProvider = ScreenProvider(appComponent, this, 10)
    @JvmField val provider11: ScreenProvider = ScreenProvider(appComponent, this, 11)
    @JvmField val provider12: ScreenProvider = ScreenProvider(appComponent, this, 12)
    @JvmField val provider13: ScreenProvider = ScreenProvider(appComponent, this, 13)
    @JvmField val provider14: ScreenProvider = ScreenProvider(appComponent, this, 14)
    @JvmField val provider15: ScreenProvider = ScreenProvider(appComponent, this, 15)
    /**
     * Paired with favorite.FavoriteViewModel, while provider4 holds favorites.FavoritesViewModel;
     * the keys differ, so the two entries stay separate in the map.
     */
    @JvmField val provider16: ScreenProvider = ScreenProvider(appComponent, this, 16)
    @JvmField val provider17: ScreenProvider = ScreenProvider(appComponent, this, 17)
    @JvmField val provider18: ScreenProvider = ScreenProvider(appComponent, this, 18)
    @JvmField val provider19: ScreenProvider = ScreenProvider(appComponent, this, 19)
    @JvmField val provider20: ScreenProvider = ScreenProvider(appComponent, this, 20)
    @JvmField val provider21: ScreenProvider = ScreenProvider(appComponent, this, 21)
    @JvmField val provider22: ScreenProvider = ScreenProvider(appComponent, this, 22)
    @JvmField val provider23: ScreenProvider = ScreenProvider(appComponent, this, 23)
    /**
     * Paired with checkout.CheckoutViewModel. Inserting a field above this line without shifting
     * both the later indices and the later map keys would attach this key to a different provider.
     */
    @JvmField val provider24: ScreenProvider = ScreenProvider(appComponent, this, 24)
    @JvmField val provider25: ScreenProvider = ScreenProvider(appComponent, this, 25)
    @JvmField val provider26: ScreenProvider = ScreenProvider(appComponent, this, 26)
    @JvmField val provider27: ScreenProvider = ScreenProvider(appComponent, this, 27)
    @JvmField val provider28: ScreenProvider = ScreenProvider(appComponent, this, 28)
    @JvmField val provider29: ScreenProvider = ScreenProvider(appComponent, this, 29)
    @JvmField val provider30: ScreenProvider = ScreenProvider(appComponent, this, 30)
    @JvmField val provider31: ScreenProvider = ScreenProvider(appComponent, this, 31)
    @JvmField val provider32: ScreenProvider = ScreenProvider(appComponent, this, 32)
    @JvmField val provider33: ScreenProvider = ScreenProvider(appComponent, this, 33)
    @JvmField val provider34: ScreenProvider = ScreenProvider(appComponent, this, 34)
    @JvmField val provider35: ScreenProvider = ScreenProvider(appComponent, this, 35)
    /**
     * Adding a view model takes a new field with the next free index, a new key at the matching
     * position in the map, and a raised size in MapBuilder.newMapBuilder. That size is only a
     * capacity hint, so a stale value still works, but the map is then sized for fewer entries.
     */
    @JvmField val provider36: ScreenProvider = ScreenProvider(appComponent, this, 36)
    @JvmField val provider37: ScreenProvider = ScreenProvider(appComponent, this, 37)
    @JvmField val provider38: ScreenProvider = ScreenProvider(appComponent, this, 38)
    @JvmField val provider39: ScreenProvider = ScreenProvider(appComponent, this, 39)
    @JvmField val provider40: ScreenProvider = ScreenProvider(appComponent, this, 40)
    @JvmField val provider41: ScreenProvider = ScreenProvider(appComponent, this, 41)
    @JvmField val provider42: ScreenProvider = ScreenProvider(appComponent, this, 42)
    @JvmField val provider43: ScreenProvider = ScreenProvider(appComponent, this, 43)
    @JvmField val provider44: ScreenProvider = ScreenProvider(appComponent, this, 44)
    @JvmField val provider45: ScreenProvider = ScreenProvider(appComponent, this, 45)
    @JvmField val provider46: ScreenProvider = ScreenProvider(appComponent, this, 46)
    @JvmField val provider47: ScreenProvider = ScreenProvider(appComponent, this, 47)
    @JvmField val provider48: ScreenProvider = ScreenProvider(appComponent, this, 48)
    @JvmField val provider49: ScreenProvider = ScreenProvider(appComponent, this, 49)
    @JvmField val provider50: ScreenProvider = ScreenProvider(appComponent, this, 50)
    @JvmField val provider51: ScreenProvider = ScreenProvider(appComponent, this, 51)
    @JvmField val provider52: ScreenProvider = ScreenProvider(appComponent, this, 52)
    @JvmField val provider53: ScreenProvider = ScreenProvider(appComponent, this, 53)
    @JvmField val provider54: ScreenProvider = ScreenProvider(appComponent, this, 54)
    @JvmField val provider55: ScreenProvider = ScreenProvider(appComponent, this, 55)
    @JvmField val provider56: ScreenProvider = ScreenProvider(appComponent, this, 56)
    @JvmField val provider57: ScreenProvider = ScreenProvider(appComponent, this, 57)
    @JvmField val provider58: ScreenProvider = ScreenProvider(appComponent, this, 58)
    @JvmField val provider59: ScreenProvider = ScreenProvider(appComponent, this, 59)
    @JvmField val provider60: ScreenProvider = ScreenProvider(appComponent, this, 60)
    @JvmField val provider61: ScreenProvider = ScreenProvider(appComponent, this, 61)
    @JvmField val provider62: ScreenProvider = ScreenProvider(appComponent, this, 62)
    @JvmField val provider63: ScreenProvider = ScreenProvider(appComponent, this, 63)
    @JvmField val provider64: ScreenProvider = ScreenProvider(appComponent, this, 64)
    @JvmField val provider65: ScreenProvider = ScreenProvider(appComponent, this, 65)
    @JvmField val provider66: ScreenProvider = ScreenProvider(appComponent, this, 66)
    @JvmField val provider67: ScreenProvider = ScreenProvider(appComponent, this, 67)
    @JvmField val provider68: ScreenProvider = ScreenProvider(appComponent, this, 68)
    @JvmField val provider69: ScreenProvider = ScreenProvider(appComponent, this, 69)
    @JvmField val provider70: ScreenProvider = ScreenProvider(appComponent, this, 70)
    @JvmField val provider71: ScreenProvider = ScreenProvider(appComponent, this, 71)
    /**
     * app.vouchers.VoucherViewModel here and voucher.VoucherViewModel at provider77 share a simple
     * name, but lookups compare the full name, so each class reaches its own provider.
     */
    @JvmField val provider72: ScreenProvider = ScreenProvider(appComponent, this, 72)
    /**
     * The map keys are strings that LazyClassKeyMap compares with the requested class's name, so
     * no class is loaded just to build the map. A key that differs from the real class name by a
     * single character never matches, and Hilt then finds no provider for that class.
     */
    @JvmField val provider73: ScreenProvider = ScreenProvider(appComponent, this, 73)
    @JvmField val provider74: ScreenProvider = ScreenProvider(appComponent, this, 74)
    @JvmField val provider75: ScreenProvider = ScreenProvider(appComponent, this, 75)
    /**
     * Each ScreenProvider is cast to Provider<ViewModel> while the map is built. The cast checks
     * only the raw Provider interface, because the type argument is erased, so a provider whose
     * get() yields something other than a ViewModel is not caught at this point.
     */
    @JvmField val provider76: ScreenProvider = ScreenProvider(appComponent, this, 76)
    /**
     * This is the last field: indices 0 to 77 make 78 providers, matching the 78 passed to
     * MapBuilder.newMapBuilder and the 78 keys in the map.
     */
    @JvmField val provider77: ScreenProvider = ScreenProvider(appComponent, this, 77)

    /**
     * The view models this component serves, by class, for Hilt's view model factory; the class
     * names are the keys ServiceModule.a() lists.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(
        MapBuilder.newMapBuilder<String, Provider<ViewModel>>(78)
            .put("support.SupportViewModel", provider0 as Provider<ViewModel>)
            .put("app.ui.screens.BadgesViewModel", provider1 as Provider<ViewModel>)
            .put("filters.FiltersRepository", provider2 as Provider<ViewModel>)
            .put("events.EventTracker", provider3 as Provider<ViewModel>)
            .put("favorites.FavoritesViewModel", provider4 as Provider<ViewModel>)
            .put("app.discover.BrowseViewModel", provider5 as Provider<ViewModel>)
            .put("user.UserViewModel", provider6 as Provider<ViewModel>)
            .put("appcontext.ContextViewModel", provider7 as Provider<ViewModel>)
            .put("manufacturer.AnalyticsTracker", provider8 as Provider<ViewModel>)
            .put("usersettings.UserSettingsViewModel", provider9 as Provider<ViewModel>)
            .put("cart.CartViewModel", provider10 as Provider<ViewModel>)
            .put("rating.ItemRatingViewModel", provider11 as Provider<ViewModel>)
            .put("discover.Discover2ViewModel", provider12 as Provider<ViewModel>)
            .put("app.charity2.CharityItemViewModel", provider13 as Provider<ViewModel>)
            .put("description.DescriptionLayoutListener", provider14 as Provider<ViewModel>)
            .put("app.donation.ui.DonationViewModel", provider15 as Provider<ViewModel>)
            .put("favorite.FavoriteViewModel", provider16 as Provider<ViewModel>)
            .put("app.postpurchase.email.EmailPromptViewModel", provider17 as Provider<ViewModel>)
            .put("app.filter.FilterViewModel", provider18 as Provider<ViewModel>)
            .put("recent.RecentItemsHelper", provider19 as Provider<ViewModel>)
            .put("iteminfo.ItemInfoViewModel", provider20 as Provider<ViewModel>)
            .put("itemcard.ItemCardViewModel", provider21 as Provider<ViewModel>)
            .put("itemholder.ItemHolderViewModel", provider22 as Provider<ViewModel>)
            .put("wallet.WalletViewModel", provider23 as Provider<ViewModel>)
            .put("checkout.CheckoutViewModel", provider24 as Provider<ViewModel>)
            .put("recommendation.RecommendationViewModel", provider25 as Provider<ViewModel>)
            .put("push.DataFetcher", provider26 as Provider<ViewModel>)
            .put("app.invite.InviteViewModel", provider27 as Provider<ViewModel>)
            .put("product.ProductViewModel", provider28 as Provider<ViewModel>)
            .put("itemview.ItemViewCallbacks", provider29 as Provider<ViewModel>)
            .put("legal.LegalHandler", provider30 as Provider<ViewModel>)
            .put("location.LocationApiRepository", provider31 as Provider<ViewModel>)
            .put("deeplink.DeepLinkViewModel", provider32 as Provider<ViewModel>)
            .put("push.PushCoordinator", provider33 as Provider<ViewModel>)
            .put("accountoverview.AccountOverviewViewModel", provider34 as Provider<ViewModel>)
            .put("pushmessages.PushMessageHandler", provider35 as Provider<ViewModel>)
            .put("app.item.holder.ItemViewModel", provider36 as Provider<ViewModel>)
            .put("orderreward.OrderRewardViewModel", provider37 as Provider<ViewModel>)
            .put("privacy.PrivacyViewModel", provider38 as Provider<ViewModel>)
            .put("referral.ReferralViewModel", provider39 as Provider<ViewModel>)
            .put("user.UserDetailsViewModel", provider40 as Provider<ViewModel>)
            .put("app.notification.settings.NotificationSettingsViewModel", provider41 as Provider<ViewModel>)
            .put("pushsettings.PushSettingsViewModel", provider42 as Provider<ViewModel>)
            .put("reminders.ReminderScheduler", provider43 as Provider<ViewModel>)
            .put("accountsettings.AccountSettingsViewModel", provider44 as Provider<ViewModel>)
            .put("contact.ContactViewModel", provider45 as Provider<ViewModel>)
            .put("orderhistory.OrderRepositoryImpl", provider46 as Provider<ViewModel>)
            .put("manufacturer.ManufacturerListController", provider47 as Provider<ViewModel>)
            .put("app.postpurchase.phone.PhonePromptViewModel", provider48 as Provider<ViewModel>)
            .put("config.ConfigProvider", provider49 as Provider<ViewModel>)
            .put("social.SocialViewModel", provider50 as Provider<ViewModel>)
            .put("app.profile.ProfileViewModel", provider51 as Provider<ViewModel>)
            .put("accountdetails.AccountViewModel", provider52 as Provider<ViewModel>)
            .put("purchase.PurchaseViewModel", provider53 as Provider<ViewModel>)
            .put("postpurchase.PostPurchaseViewModel", provider54 as Provider<ViewModel>)
            .put("pririto.PririToViewModel", provider55 as Provider<ViewModel>)
            .put("screens.ScreenViewModel", provider56 as Provider<ViewModel>)
            .put("server.ServerRepository", provider57 as Provider<ViewModel>)
            .put("review.ReviewViewModel", provider58 as Provider<ViewModel>)
            .put("app.order.actions.OrderStatusViewModel", provider59 as Provider<ViewModel>)
            .put("app.torlania.TorlaNiaViewModel", provider60 as Provider<ViewModel>)
            .put("deeplink.ItemRefreshCoroutine", provider61 as Provider<ViewModel>)
            .put("pririto.PririToListViewModel", provider62 as Provider<ViewModel>)
            .put("app.discover.adapter.StorePreviewViewModel", provider63 as Provider<ViewModel>)
            .put("stores.StoreListViewModel", provider64 as Provider<ViewModel>)
            .put("app.order.actions.InvitationViewModel", provider65 as Provider<ViewModel>)
            .put("consent.ConsentViewModel", provider66 as Provider<ViewModel>)
            .put("update.UpdateViewModel", provider67 as Provider<ViewModel>)
            .put("appinfo.AppInfoViewModel", provider68 as Provider<ViewModel>)
            .put("util.UtilViewModel", provider69 as Provider<ViewModel>)
            .put("settings.SettingsViewModel", provider70 as Provider<ViewModel>)
            .put("app.login.LoginViewModel", provider71 as Provider<ViewModel>)
            .put("app.vouchers.VoucherViewModel", provider72 as Provider<ViewModel>)
            .put("pririto.StoreLoginViewModel", provider73 as Provider<ViewModel>)
            .put("hiddenstores.HiddenStoresViewModel", provider74 as Provider<ViewModel>)
            .put("app.hilt.purchase.ShareViewModel", provider75 as Provider<ViewModel>)
            .put("webcontent.ItemViewModelImpressions", provider76 as Provider<ViewModel>)
            .put("voucher.VoucherViewModel", provider77 as Provider<ViewModel>)
            .build(),
    )

    /**
     * No class is registered for assisted creation, so every lookup here misses and each view
     * model goes through the map above.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        @JvmStatic
        fun provideUseCase(component: ViewModelComponent): PaymentRepository {
            // Every dependency comes from the app component; this view model component only
            // supplies the route to it.
            val appComponent = component.appComponent
            // orderDao performs its own LocalDatabase lookup and null check, so the database
            // provider is asked twice in this function: once inside orderDao and once on the next
            // line.
            val orderDao = AppComponent.orderDao(appComponent)
            val database = appComponent.localDatabaseProvider.get() as LocalDatabase
            val orderHistoryDao: OrderHistoryDao = database.orderHistoryDao()
            // A null DAO throws NullPointerException here, just as in AppComponent's DAO
            // functions.
            Preconditions.checkNotNullFromProvides(orderHistoryDao)
            // Both values are cast from InstanceProvider<*>; a value of the wrong type throws
            // ClassCastException before the repository is built.
            val apiService = appComponent.apiServiceProvider.get() as ApiService
            val eventTrackingManager = appComponent.eventTrackingManagerProvider.get() as EventTrackingManager
            // A new PaymentRepository on every call; this component does not keep it.
            return PaymentRepository(orderDao, orderHistoryDao, apiService, eventTrackingManager)
        }
    }
}
