/*
 * Holds one static b0.b_2, built once at class initialization around
 * FavoritesComposables.INSTANCE.
 */
package app.loyalty;

public abstract class ComposableSingletons {
    public static final b0.b_2 cachedComposable;

    static {
        cachedComposable = new b0.b_2(false, -2139893574, FavoritesComposables.INSTANCE);
    }
}
