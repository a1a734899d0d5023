/*
 * Holds two static b0.b_2 objects made once at class initialization, one around
 * EmptyContent.INSTANCE and one around SwitchContent.INSTANCE.
 */
package app.loyalty;

public abstract class SwitchLambdaHolder {
    public static final b0.b_2 emptyContent;
    public static final b0.b_2 switchContent;

    static {
        emptyContent = new b0.b_2(false, 1818362649, EmptyContent.INSTANCE);
        switchContent = new b0.b_2(false, 2014675371, SwitchContent.INSTANCE);
    }
}
