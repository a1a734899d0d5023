/*
 * Two static b0.b_2 values made once at class load, each from false, a fixed int and a singleton
 * lambda: ContentLambda for primaryStyle and ActionContentLambda for secondaryStyle.
 */
package ui.voucher;

public abstract class ChipStyles {
    public static final b0.b_2 primaryStyle;
    public static final b0.b_2 secondaryStyle;

    static {
        ContentLambda lambda = ContentLambda.INSTANCE;
        b0.b_2 content = new b0.b_2(false, 1184951462, lambda);
        primaryStyle = content;
        content = new b0.b_2(false, 1561232892, ActionContentLambda.INSTANCE);
        secondaryStyle = content;
    }
}
