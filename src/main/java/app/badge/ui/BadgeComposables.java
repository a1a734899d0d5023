/*
 * Holds three shared composable-content holders, each wrapping one singleton renderer under a
 * fixed key; BadgeContentLambda's index 0 uses secondaryLambda as its button content.
 */
package app.badge.ui;

import lambdas.ComposableContent;

public abstract class BadgeComposables {
    public static final ComposableContent primaryLambda = new ComposableContent(false, -1042708778, BadgeTitleComposable.INSTANCE);
    public static final ComposableContent secondaryLambda = new ComposableContent(false, 1748306485, BadgeIconComposable.INSTANCE);
    public static final ComposableContent tertiaryLambda = new ComposableContent(false, -48970876, BadgeAltIconComposable.INSTANCE);
}
