/*
 * Fragment-level component that one ServiceModule builds for each fragment, acting as the injector
 * for every fragment type listed in its interfaces. It keeps the AppComponent for application-wide
 * bindings and the ServiceModule it was built from. Its view model factory is delegated to that
 * ServiceModule, so a fragment and its hosting Activity create view models through the same keys
 * and builder. Nothing else is held, and both references are set once in the constructor.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.discover2.DiscoverFragmentInjector;
import app.discover2.OrderStateCollector;

import app.home.HomeFeedFragmentInjector;
import app.home.HomeFragmentInjector;

import app.widgets.WidgetDetailFragmentInjector;
import app.widgets.WidgetsFragmentInjector;

import app.waitlist.WaitlistFragmentInjector;

/**
 * Each injector interface here is one fragment entry point, and this single class answers all of
 * them, so adding a fragment type means adding its interface to this list.
 */
public final class FeatureComponent
    implements
    HomeFragmentInjector,
    HomeFeedFragmentInjector,
    app.browse.BrowseFragmentInjector,
    app.basket.BasketFragmentInjector,
    app.bundles.BundlesFragmentInjector,
    app.categories.CategoriesFragmentInjector,
    app.checkout.CheckoutFragmentInjector,
    app.donation.DonationFragmentInjector,
    app.favorites.FavoritesFragmentInjector,
    app.filters.FiltersFragmentInjector,
    app.history.HistoryFragmentInjector,
    app.invite.InviteFragmentInjector,
    app.listing.ListingFragmentInjector,
    DiscoverFragmentInjector,
    OrderStateCollector,
    app.manage.ManageFragmentInjector,
    app.hilt.fragment.HostFragmentInjector,
    app.hilt.purchase.PurchaseSuccessFragment_GeneratedInjector,
    app.marketing.MarketingFragmentInjector,
    app.news.NewsFragmentInjector,
    app.offers.OffersFragmentInjector,
    app.partners.PartnersFragmentInjector,
    app.partners.PartnerDetailFragmentInjector,
    app.picker.PickerFragmentInjector,
    app.preferences.PreferencesFragmentInjector,
    app.preferences.PreferenceDetailFragmentInjector,
    app.purchase.PurchaseFragmentInjector,
    app.purchase.PurchaseSummaryFragmentInjector,
    app.recommendations.RecommendationsFragmentInjector,
    app.redeem.RedeemFragmentInjector,
    app.savings.SavingsFragmentInjector,
    app.schedule.ScheduleFragmentInjector,
    app.discover.adapter.DiscoverListFragmentInjector,
    app.stats.StatsFragmentInjector,
    app.deeplink.DeepLinkFragmentInjector,
    WidgetsFragmentInjector,
    WidgetDetailFragmentInjector,
    app.wallet.WalletFragmentInjector,
    WaitlistFragmentInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
  // Source of the application-wide providers for anything injected at fragment level.
  public final AppComponent parent;
  // The Activity component this fragment component was built from, and the only place the view
  // model factory is read from.
  public final ServiceModule root;

  public FeatureComponent(AppComponent parent, ScopedComponent componentFactory, ServiceModule root) {
    // Both fields are final, so a FeatureComponent never switches to another Activity component
    // after construction.
    this.parent = parent;
    this.root = root;
  }

  // The fragment's view models come from the same factory as its activity's.
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return root.getHiltInternalFactoryFactory();
  }
}
