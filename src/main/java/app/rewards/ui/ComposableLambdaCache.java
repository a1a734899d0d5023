/*
 * Builds three b0.b_2 values once at class load, each around one content singleton with its own
 * distinct int.
 */
package app.rewards.ui;

public abstract class ComposableLambdaCache {
   public static final b0.b_2 ERROR_TEXT = new b0.b_2(false, -1591616539, ErrorTextContent.INSTANCE);
   public static final b0.b_2 ICON_ONLY = new b0.b_2(false, 2120284612, IconOnlyContent.INSTANCE);
   public static final b0.b_2 BANNER = new b0.b_2(false, 2043996752, BannerContent.INSTANCE);
}
