package com.app.tgtg;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that org.bouncycastle.* is loaded inside the sandbox like the rest
 * of the app: the app keeps one of its own classes there (org.bouncycastle.math.ec.a_2), which must
 * meet the app's other classes. The JCE provider packages stay outside, as Robolectric has them.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("org.bouncycastle.");
        return builder.doNotAcquirePackage("org.bouncycastle.jce.")
                .doNotAcquirePackage("org.bouncycastle.jcajce.")
                .build();
    }
}
