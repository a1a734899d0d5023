/*
 * View-level component built per view by ServiceModule's ViewComponentBuilder. It injects the
 * discover and widget views listed in its interfaces by setting their dependencies from the
 * application component's providers.
 */
package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.widgets.WidgetViewInjector;

import app.discover.ui.DiscoverBannerViewInjector;
import app.discover.ui.DiscoverCardViewInjector;
import app.discover.ui.DiscoverMapViewInjector;
import app.discover.ui.DiscoverTileViewInjector;

public final class SessionComponent
  implements
  app.tags.TagsViewInjector,
  app.discover.ui.DiscoverViewInjector,
  app.discover.ui.DiscoverHeaderViewInjector,
  DiscoverTileViewInjector,
  DiscoverCardViewInjector,
  DiscoverMapViewInjector,
  DiscoverBannerViewInjector,
  WidgetViewInjector,
  ViewComponent,
  GeneratedComponent {
  public final AppComponent parent;
  public final ServiceModule root;

  public SessionComponent(AppComponent parent, ServiceModule root) {
    this.parent = parent;
    this.root = root;
  }

  @Override
  public void injectDiscoverRowView(app.discover.ui.DiscoverRowView view) {
    // Base step shared by the other injectors here: every row view gets the event tracking
    // manager.
    view.setEventTrackingManager((tracking.EventTrackingManager) parent.eventTrackingManagerProvider.get());
  }

  @Override
  public void injectTrackEventListener(app.discover.ui.TrackEventListener view) {
    // Runs the row-view step first, since this view is also a DiscoverRowView, then adds the item
    // repository.
    injectDiscoverRowView(view);
    view.setItemRepository((repository.ItemRepository) parent.itemRepositoryProvider.get());
  }

  @Override
  public void injectDiscoverFlashSalesView(app.discover.ui.DiscoverFlashSalesView view) {
    // Same two steps as for TrackEventListener.
    injectDiscoverRowView(view);
    view.setItemRepository((repository.ItemRepository) parent.itemRepositoryProvider.get());
  }
}
