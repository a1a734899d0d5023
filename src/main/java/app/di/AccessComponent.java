/*
 * Service-level component that keeps only its parent AppComponent and serves as the push service's
 * injector in Hilt's service scope.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class AccessComponent
        implements
        app.push.PushServiceInjector,
        ServiceComponent,
        GeneratedComponent {
  public final AppComponent parent;

  public AccessComponent(AppComponent parent) {
    this.parent = parent;
  }
}
