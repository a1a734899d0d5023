/*
 * Holds four static b0.b_2 objects, created once when the class is initialized. Each is built from
 * false, a fixed integer and the INSTANCE singleton of a ButtonLambda class, and every reader
 * shares these same objects.
 */
package app.loyalty;

public abstract class ButtonLambdaHolder {
    public static final b0.b_2 buttonLambda1;
    public static final b0.b_2 buttonLambda2;
    public static final b0.b_2 buttonLambda3;
    public static final b0.b_2 buttonLambda4;

    static {
        buttonLambda1 = new b0.b_2(false, -800836700, ButtonLambda1.INSTANCE);
        buttonLambda2 = new b0.b_2(false, -155279933, ButtonLambda2.INSTANCE);
        buttonLambda3 = new b0.b_2(false, -1957600447, ButtonLambda3.INSTANCE);
        buttonLambda4 = new b0.b_2(false, 16011268, ButtonLambda4.INSTANCE);
    }
}
