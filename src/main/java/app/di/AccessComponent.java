package app.di;

public final class AccessComponent
        implements
        app.push.PushServiceInjector,
        kc.a_2 {
  public final AppComponent parent;

  /**
   * Keeps only the AppComponent; this component has no Activity or ServiceModule.
   */
  public AccessComponent(AppComponent parent) {
    this.parent = parent;
  }
}
