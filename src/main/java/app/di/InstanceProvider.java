package app.di;

/**
 * Creates a new {@code hc.i_2} on every call.
 */
public final class InstanceProvider implements lc.c_2 {

  /**
   * The return type is Object, so callers must cast the result themselves.
   */
  @Override
  public final Object get() {
    return new hc.i_2();
  }
}
