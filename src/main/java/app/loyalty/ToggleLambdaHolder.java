/*
 * Holds four static b0.b_2 objects built once at class initialization from card content
 * singletons. cardContent is the one AnimatedVisibilityContent shows for id 0.
 */
package app.loyalty;

public abstract class ToggleLambdaHolder {
    public static final b0.b_2 cardIcon;
    public static final b0.b_2 cardIcon2;
    public static final b0.b_2 cardPlaceholder;
    public static final b0.b_2 cardContent;

    static {
        cardIcon = new b0.b_2(false, -1071372217, CardIconContent.INSTANCE);
        cardIcon2 = new b0.b_2(false, 668155093, CardIconContent2.INSTANCE);
        cardPlaceholder = new b0.b_2(false, 466115190, CardPlaceholderContent.INSTANCE);
        cardContent = new b0.b_2(false, -1833075672, CardContent.INSTANCE);
    }
}
