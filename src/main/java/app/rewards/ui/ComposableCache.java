/*
 * Holds one b0.b_2, built once at class load around DefaultPreviewContent.INSTANCE.
 */
package app.rewards.ui;

public abstract class ComposableCache {
   public static final b0.b_2 DEFAULT_PREVIEW = new b0.b_2(false, 1744214326, DefaultPreviewContent.INSTANCE);
}
