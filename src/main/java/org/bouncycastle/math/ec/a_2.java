package org.bouncycastle.math.ec;

import app.di.AppComponent;
import app.di.AppProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The app's scoped provider, which the build placed in this package: AppComponent asks it for each
 * binding id, and AppProvider builds that id's binding once, on the first get.
 */
public final class a_2 {
    public static Provider<Object> x(AppComponent component, int id) {
        return DoubleCheck.provider(new AppProvider(component, id));
    }
}
