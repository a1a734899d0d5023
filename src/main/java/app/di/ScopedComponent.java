package app.di;

public final class ScopedComponent
  implements
  ec.a_2,
  ic.a_2,
  ic.e_2,
  kc.a_2 {

  public final ScopedComponent self = this;

  public final AppComponent parent;

  public final lc.c_2 provider;

  /**
   * Creates one InstanceProvider per component and passes it through lc.a_2.a.
   */
  public ScopedComponent(AppComponent parent) {
    this.parent = parent;
    this.provider = lc.a_2.a(new InstanceProvider());
  }
}
