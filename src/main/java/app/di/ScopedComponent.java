/*
 * Activity-retained component that survives an Activity's configuration changes and builds a fresh
 * ServiceModule for each Activity instance created under it. It holds one retained lifecycle
 * object, made on first request and then returned by every later getActivityRetainedLifecycle
 * call. Each ServiceModule it builds gets this component as its componentFactory, which passes it
 * on to view model components.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopedComponent
  implements
  ActivityRetainedComponent,
  ActivityComponentManager.ActivityComponentBuilderEntryPoint,
  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
  GeneratedComponent {

  public final ScopedComponent self = this;

  public final AppComponent parent;

  /**
   * Because of the DoubleCheck wrapper, the first get() creates the RetainedLifecycleImpl and each
   * later call returns that same object.
   */
  public final Provider<Object> provider;

  /**
   * Creates one InstanceProvider per component and passes it through DoubleCheck.provider.
   */
  public ScopedComponent(AppComponent parent) {
    this.parent = parent;
    this.provider = DoubleCheck.provider(new InstanceProvider());
  }

  // Builds the component of one Activity: a ServiceModule for it under this component.
  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
      }

      @Override
      public ActivityComponent build() {
        // activity() must be called before build(); otherwise the ServiceModule is created with a
        // null Activity.
        return new ServiceModule(parent, ScopedComponent.this, activity);
      }
    };
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast holds because this provider only ever yields a RetainedLifecycleImpl.
    return (ActivityRetainedLifecycle) provider.get();
  }
}
