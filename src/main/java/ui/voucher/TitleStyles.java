/*
 * Holds one static b0.b_2 built at class load from false, a fixed int and
 * HeaderContentLambda.INSTANCE.
 */
package ui.voucher;

public abstract class TitleStyles {
    public static final b0.b_2 headerStyle;

    static {
        b0.b_2 content = new b0.b_2(false, -905489227, HeaderContentLambda.INSTANCE);
        headerStyle = content;
    }
}
