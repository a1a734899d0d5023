package app.di;

import app.hilt.fragment.HostActivityInjector;

import app.coroutine.UserRepository;

import app.order.actions.OrderActionsActivityInjector;

import a9.H_2;

import android.app.Activity;

import app.itemview.callbacks.ItemViewActivityInjector;

import app.orders.OrderDetailActivityInjector;

import app.discover.adapter.DiscoverActivityInjector;

import app.map.MapActivityInjector;
import app.map.MapListActivityInjector;

import ya.F_2;

/**
 * Injector for many activities, built for one Activity. It holds the app-wide AppComponent, the
 * ScopedComponent and that Activity, which provideNavigator uses.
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
        hc.a_2,
        hc.h_2,
        ic.h_2,
        ic.m_2,
        kc.a_2 {
  // Holds a reference back to this same object.
  public final ServiceModule self = this;

  public final AppComponent appComponent;

  public final ScopedComponent componentFactory;

  public final Activity activity;

  public ServiceModule(AppComponent appComponent, ScopedComponent componentFactory, Activity activity) {
    this.appComponent = appComponent;
    this.componentFactory = componentFactory;
    this.activity = activity;
  }

  // Builds a fresh key set on every call. It holds 70 string keys, and each key is mapped to TRUE.
  public final lc.b_2 a() {
    // 70 is the number of builder.b calls below. If keys are added or removed, change this value
    // and the H_2 size to match.
    w8.a_2.c(70, "expectedSize");
    H_2 builder = new H_2(70);
    // Every key gets this same value, so only which keys are present matters.
    Boolean enabled = Boolean.TRUE;
    builder.b("x6.h", enabled);
    builder.b("y4.k", enabled);
    builder.b("x4.n", enabled);
    builder.b("r6.d", enabled);
    builder.b("s6.h", enabled);
    builder.b("F5.j", enabled);
    builder.b("t6.f", enabled);
    builder.b("F4.h", enabled);
    builder.b("P4.z", enabled);
    builder.b("W6.f", enabled);
    builder.b("w6.C", enabled);
    builder.b("R4.f", enabled);
    builder.b("G5.k", enabled);
    builder.b("D4.i", enabled);
    builder.b("E4.o", enabled);
    builder.b("W4.i", enabled);
    builder.b("B6.t", enabled);
    builder.b("c6.m", enabled);
    builder.b("X4.i", enabled);
    builder.b("Z4.o", enabled);
    builder.b("a5.n", enabled);
    builder.b("H5.m", enabled);
    builder.b("I5.G", enabled);
    builder.b("N5.e", enabled);
    builder.b("e5.l", enabled);
    builder.b("G6.m", enabled);
    builder.b("v5.d", enabled);
    builder.b("R6.e", enabled);
    builder.b("V6.g", enabled);
    builder.b("k5.B", enabled);
    builder.b("Z6.d", enabled);
    builder.b("m5.v", enabled);
    builder.b("o5.q", enabled);
    builder.b("v5.K", enabled);
    builder.b("e7.f", enabled);
    builder.b("j7.e", enabled);
    builder.b("I5.b0", enabled);
    builder.b("W5.n", enabled);
    builder.b("X6.i", enabled);
    builder.b("M5.a", enabled);
    builder.b("t6.D", enabled);
    builder.b("e6.r", enabled);
    builder.b("H6.i", enabled);
    builder.b("t5.i", enabled);
    builder.b("Y6.m", enabled);
    builder.b("T5.n", enabled);
    builder.b("I6.j", enabled);
    builder.b("P4.U", enabled);
    builder.b("f6.q", enabled);
    builder.b("b6.g", enabled);
    builder.b("a7.k", enabled);
    builder.b("O5.p", enabled);
    builder.b("A6.h", enabled);
    builder.b("i6.r", enabled);
    builder.b("j6.g", enabled);
    builder.b("Q6.e", enabled);
    builder.b("B4.y", enabled);
    builder.b("l7.k", enabled);
    builder.b("z6.e", enabled);
    builder.b("Y5.m", enabled);
    builder.b("K6.h", enabled);
    builder.b("o5.w", enabled);
    builder.b("Q6.m", enabled);
    builder.b("o6.o", enabled);
    builder.b("o6.w", enabled);
    builder.b("Y5.H0", enabled);
    builder.b("b7.k", enabled);
    builder.b("F6.e", enabled);
    builder.b("N6.p", enabled);
    builder.b("g7.b", enabled);
    // The finished set goes into a new lc.b_2, so callers never share an instance between calls.
    F_2 keys = builder.a();
    return new lc.b_2(keys);
  }

  // Creates a new Navigator on each call, bound to the Activity this module was built for.
  public final app.navigation.Navigator provideNavigator() {
    return new app.navigation.Navigator(activity);
  }

  // Creates a new provider on each call. The UserRepository it wraps comes from the AppComponent
  // and is cast from Object.
  public final app.user.UserDataProvider provideRepository() {
    return new app.user.UserDataProvider((UserRepository) appComponent.UserRepository.get());
  }
}
