/*
 * Holds one shared ComposableContent that wraps a singleton renderer under a fixed key.
 */
package app.badge.ui;

import lambdas.ComposableContent;

public abstract class BadgeFirstLambdas {
    public static final ComposableContent lambda = new ComposableContent(false, 1246489117, ComposableSingletons$BadgeFirstComposablesKt$lambda$1247728908$1.INSTANCE);
}
