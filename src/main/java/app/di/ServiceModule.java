/*
 * Activity-level component: one instance per Activity, holding that Activity together with the
 * application component and the retained ScopedComponent that built it. It is the parent of the
 * narrower components: fragment builders yield a FeatureComponent, view builders a
 * SessionComponent and view model builders a ViewModelComponent, each handed the same AppComponent
 * so application-wide providers are shared. View model creation runs through
 * getHiltInternalFactoryFactory, which pairs the key set from a() with a new
 * ViewModelComponentBuilder. It also makes a new Navigator and UserDataProvider on each request.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import app.hilt.fragment.HostActivityInjector;

import repository.UserRepository;

import app.order.actions.OrderActionsActivityInjector;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import android.app.Activity;

import app.itemview.callbacks.ItemViewActivityInjector;

import app.orders.OrderDetailActivityInjector;

import app.discover.adapter.DiscoverActivityInjector;

import app.map.MapActivityInjector;
import app.map.MapListActivityInjector;

import java.util.Map;

/**
 * Answers every listed Activity injector interface, so any of those Activities is injected from
 * this one class; a new Activity type needs its interface added here.
 */
public final class ServiceModule
    implements
        app.launch.LaunchActivityInjector,
        app.login.LoginActivityInjector,
        app.signup.SignupActivityInjector,
        app.onboarding.OnboardingActivityInjector,
        app.welcome.WelcomeActivityInjector,
        app.account.AccountActivityInjector,
        app.profile.ProfileActivityInjector,
        app.settings.SettingsActivityInjector,
        app.notifications.NotificationsActivityInjector,
        app.payment.PaymentActivityInjector,
        ItemViewActivityInjector,
        app.checkout.CheckoutActivityInjector,
        app.orders.OrdersActivityInjector,
        OrderDetailActivityInjector,
        app.vouchers.VouchersActivityInjector,
        app.vouchers.VoucherRedeemActivityInjector,
        app.favorites.FavoritesActivityInjector,
        app.search.SearchActivityInjector,
        app.filters.FiltersActivityInjector,
        MapActivityInjector,
        MapListActivityInjector,
        HostActivityInjector,
        app.reviews.ReviewsActivityInjector,
        app.support.SupportActivityInjector,
        app.webview.WebViewActivityInjector,
        OrderActionsActivityInjector,
        app.charity.CharityActivityInjector,
        app.impact.ImpactActivityInjector,
        DiscoverActivityInjector,
        app.referral.ReferralActivityInjector,
        app.share.ShareActivityInjector,
        app.location.LocationActivityInjector,
        app.language.LanguageActivityInjector,
        app.consent.ConsentActivityInjector,
        app.privacy.PrivacyActivityInjector,
        app.terms.TermsActivityInjector,
        app.feedback.FeedbackActivityInjector,
        app.rating.RatingActivityInjector,
        app.receipt.ReceiptActivityInjector,
        app.pickup.PickupActivityInjector,
        app.store.StoreActivityInjector,
        app.storeinfo.StoreInfoActivityInjector,
        app.deeplink.DeepLinkActivityInjector,
        app.email.EmailActivityInjector,
        app.phone.PhoneActivityInjector,
        app.verification.VerificationActivityInjector,
        app.subscription.SubscriptionActivityInjector,
        app.reminders.RemindersActivityInjector,
        app.tutorial.TutorialActivityInjector,
        app.survey.SurveyActivityInjector,
        app.debug.DebugActivityInjector,
        app.debug.DebugMenuActivityInjector,
        app.splash.SplashActivityInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
  // Reference to this same instance; the anonymous builders below reach the outer object through
  // ServiceModule.this.
  public final ServiceModule self = this;

  // Source of application-scoped providers, such as userRepositoryProvider read by
  // provideRepository.
  public final AppComponent appComponent;

  // Handed on to every ViewModelComponent and FeatureComponent built here.
  public final ScopedComponent componentFactory;

  // The Activity this component serves; each Navigator is built around it, and it is null if the
  // builder's activity() was never called.
  public final Activity activity;

  // Called from ScopedComponent's ActivityComponentBuilder.build, which passes that
  // ScopedComponent as componentFactory.
  public ServiceModule(AppComponent appComponent, ScopedComponent componentFactory, Activity activity) {
    this.appComponent = appComponent;
    this.componentFactory = componentFactory;
    this.activity = activity;
  }

  // Builds a fresh key set on every call. It holds 78 string keys, and each key is mapped to TRUE.
  public final Map<Class<?>, Boolean> a() {
    // 78 is the number of builder.put calls below. If keys are added or removed, change this value
    // and the MapBuilder size to match.
    MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(78);
    // One Boolean.TRUE is shared by every entry, so the map records membership only.
    Boolean enabled = Boolean.TRUE;
    // Keys are class names held as strings, so a renamed or moved class must be renamed here too,
    // or lookups for it find nothing.
    builder.put("support.SupportViewModel", enabled);
    builder.put("app.ui.screens.BadgesViewModel", enabled);
    builder.put("filters.FiltersRepository", enabled);
    builder.put("events.EventTracker", enabled);
    builder.put("favorites.FavoritesViewModel", enabled);
    builder.put("app.discover.BrowseViewModel", enabled);
    builder.put("user.UserViewModel", enabled);
    builder.put("appcontext.ContextViewModel", enabled);
    builder.put("manufacturer.AnalyticsTracker", enabled);
    builder.put("usersettings.UserSettingsViewModel", enabled);
    builder.put("cart.CartViewModel", enabled);
    builder.put("rating.ItemRatingViewModel", enabled);
    builder.put("discover.Discover2ViewModel", enabled);
    builder.put("app.charity2.CharityItemViewModel", enabled);
    builder.put("description.DescriptionLayoutListener", enabled);
    builder.put("app.donation.ui.DonationViewModel", enabled);
    builder.put("favorite.FavoriteViewModel", enabled);
    builder.put("app.postpurchase.email.EmailPromptViewModel", enabled);
    builder.put("app.filter.FilterViewModel", enabled);
    builder.put("recent.RecentItemsHelper", enabled);
    builder.put("iteminfo.ItemInfoViewModel", enabled);
    builder.put("itemcard.ItemCardViewModel", enabled);
    builder.put("itemholder.ItemHolderViewModel", enabled);
    builder.put("wallet.WalletViewModel", enabled);
    builder.put("checkout.CheckoutViewModel", enabled);
    builder.put("recommendation.RecommendationViewModel", enabled);
    builder.put("push.DataFetcher", enabled);
    builder.put("app.invite.InviteViewModel", enabled);
    builder.put("product.ProductViewModel", enabled);
    builder.put("itemview.ItemViewCallbacks", enabled);
    builder.put("legal.LegalHandler", enabled);
    builder.put("location.LocationApiRepository", enabled);
    builder.put("deeplink.DeepLinkViewModel", enabled);
    builder.put("push.PushCoordinator", enabled);
    builder.put("accountoverview.AccountOverviewViewModel", enabled);
    builder.put("pushmessages.PushMessageHandler", enabled);
    builder.put("app.item.holder.ItemViewModel", enabled);
    builder.put("orderreward.OrderRewardViewModel", enabled);
    builder.put("privacy.PrivacyViewModel", enabled);
    builder.put("referral.ReferralViewModel", enabled);
    builder.put("user.UserDetailsViewModel", enabled);
    builder.put("app.notification.settings.NotificationSettingsViewModel", enabled);
    builder.put("pushsettings.PushSettingsViewModel", enabled);
    builder.put("reminders.ReminderScheduler", enabled);
    builder.put("accountsettings.AccountSettingsViewModel", enabled);
    builder.put("contact.ContactViewModel", enabled);
    builder.put("orderhistory.OrderRepositoryImpl", enabled);
    builder.put("manufacturer.ManufacturerListController", enabled);
    builder.put("app.postpurchase.phone.PhonePromptViewModel", enabled);
    builder.put("config.ConfigProvider", enabled);
    builder.put("social.SocialViewModel", enabled);
    builder.put("app.profile.ProfileViewModel", enabled);
    builder.put("accountdetails.AccountViewModel", enabled);
    builder.put("purchase.PurchaseViewModel", enabled);
    builder.put("postpurchase.PostPurchaseViewModel", enabled);
    builder.put("pririto.PririToViewModel", enabled);
    builder.put("screens.ScreenViewModel", enabled);
    builder.put("server.ServerRepository", enabled);
    builder.put("review.ReviewViewModel", enabled);
    builder.put("app.order.actions.OrderStatusViewModel", enabled);
    builder.put("app.torlania.TorlaNiaViewModel", enabled);
    builder.put("deeplink.ItemRefreshCoroutine", enabled);
    builder.put("pririto.PririToListViewModel", enabled);
    builder.put("app.discover.adapter.StorePreviewViewModel", enabled);
    builder.put("stores.StoreListViewModel", enabled);
    builder.put("app.order.actions.InvitationViewModel", enabled);
    builder.put("consent.ConsentViewModel", enabled);
    builder.put("update.UpdateViewModel", enabled);
    builder.put("appinfo.AppInfoViewModel", enabled);
    builder.put("util.UtilViewModel", enabled);
    builder.put("settings.SettingsViewModel", enabled);
    builder.put("app.login.LoginViewModel", enabled);
    builder.put("app.vouchers.VoucherViewModel", enabled);
    builder.put("pririto.StoreLoginViewModel", enabled);
    builder.put("hiddenstores.HiddenStoresViewModel", enabled);
    builder.put("app.hilt.purchase.ShareViewModel", enabled);
    builder.put("webcontent.ItemViewModelImpressions", enabled);
    builder.put("voucher.VoucherViewModel", enabled);
    // The finished set goes into a new LazyClassKeyMap, so callers never share an instance between calls.
    Map<String, Boolean> keys = builder.build();
    // LazyClassKeyMap lets callers look entries up by Class while the map stores only names, so
    // the listed classes need not be loaded just to build it.
    return LazyClassKeyMap.of(keys);
  }

  // The factory of this Activity's view models: those whose keys a() holds come from a
  // ViewModelComponent built for the view model's SavedStateHandle.
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a new key map and a new builder, so nothing is cached between factory
    // requests.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(a(), getViewModelComponentBuilder());
  }

  // hiltViewModel() (a navigation destination's view model) asks the Activity for the keys and the
  // builder directly, as Hilt's HiltViewModelFactory does.
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // The same key set the factory path uses, rebuilt on each call.
    return a();
  }

  // Returns a new builder on every call; its state lives only in that anonymous instance.
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilder() {
      // Stays null until savedStateHandle() is called; build() passes whatever is set at that
      // moment.
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Returns the same builder so calls can be chained before build().
        this.savedStateHandle = handle;
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewModelComponent build() {
        // The view model component gets the same AppComponent and ScopedComponent as this one,
        // plus the handle of the view model being created.
        return new ViewModelComponent(appComponent, componentFactory, savedStateHandle);
      }
    };
  }

  // Each build() yields a new FeatureComponent whose root is this ServiceModule, which is how
  // fragments reach the Activity's view model factory.
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        // Returns the builder unchanged; build() does not depend on which fragment was passed.
        return this;
      }

      @Override
      public FragmentComponent build() {
        return new FeatureComponent(appComponent, componentFactory, ServiceModule.this);
      }
    };
  }

  // Each build() yields a new SessionComponent bound to the AppComponent and to this
  // ServiceModule.
  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    return new ViewComponentBuilder() {
      @Override
      public ViewComponentBuilder view(View view) {
        // The view passed in does not affect the component that build() returns.
        return this;
      }

      @Override
      public ViewComponent build() {
        return new SessionComponent(appComponent, ServiceModule.this);
      }
    };
  }

  // Creates a new Navigator around this component's Activity on every call.
  public final app.navigation.Navigator provideNavigator() {
    return new app.navigation.Navigator(activity);
  }

  // Wraps the application's UserRepository in a new UserDataProvider on each call; the repository
  // comes from the app-wide provider, and the cast assumes that provider yields a UserRepository.
  public final app.user.UserDataProvider provideRepository() {
    return new app.user.UserDataProvider((UserRepository) appComponent.userRepositoryProvider.get());
  }
}
