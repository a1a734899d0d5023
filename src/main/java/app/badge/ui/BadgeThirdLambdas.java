/*
 * Holds a single shared ComposableContent whose renderer is a singleton, under a fixed key.
 */
package app.badge.ui;

import lambdas.ComposableContent;

public abstract class BadgeThirdLambdas {
    public static final ComposableContent lambda = new ComposableContent(false, -439882236, ComposableSingletons$BadgeThirdComposablesKt$lambda$439954031$1.INSTANCE);
}
