/*
 * Holds one shared ComposableContent that wraps another singleton renderer under its own fixed
 * key.
 */
package app.badge.ui;

import lambdas.ComposableContent;

public abstract class BadgeSecondLambdas {
    public static final ComposableContent lambda = new ComposableContent(false, 2138698678, ComposableSingletons$BadgeSecondComposablesKt$lambda$2138489860$1.INSTANCE);
}
