package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Creates a new {@code RetainedLifecycleImpl} on every call.
 */
public final class InstanceProvider implements Provider<Object> {

  /**
   * The return type is Object, so callers must cast the result themselves.
   */
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
