/*
 * Composable body that reads a boolean state and passes it, with one enter and one exit
 * transition, to S2.f_2.d, along with a FadeContentBody built from the other seven fields. The
 * constructor only stores the fields, and each invocation hands them on unchanged.
 */
package app.loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedFadeContent implements Function2 {
    public final T.h0_2 visibleState;
    public final T0.b_2 holder;
    public final T.e0_2 firstState;
    public final float fraction;
    public final T.e0_2 secondState;
    public final int firstValue;
    public final int secondValue;
    public final Function0 callback;

    public AnimatedFadeContent(T.h0_2 visibleState, T0.b_2 holder, T.e0_2 firstState, float fraction, T.e0_2 secondState, int firstValue, int secondValue, Function0 callback) {
        this.visibleState = visibleState;
        this.holder = holder;
        this.firstState = firstState;
        this.fraction = fraction;
        this.secondState = secondState;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.callback = callback;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        T.m_2 composer = (T.m_2) composerObject;
        // When the low two bits of changed equal 2 and G() returns true, U() is called and nothing
        // else runs. For example, changed 6 (binary 110) qualifies and changed 7 does not.
        if ((((Number) changed).intValue() & 3) == 2 && ((T.r_2) composer).G()) {
            ((T.r_2) composer).U();
            return Unit.INSTANCE;
        }
        // Unboxing to boolean throws NullPointerException if the state holds null.
        boolean visible = (Boolean) this.visibleState.getValue();
        z.X_2 enterTransition = androidx.compose.animation.b_2.c(new A.s0_2(1000, 1500, null, 4), 2);
        z.Y_2 exitTransition = androidx.compose.animation.b_2.d(new A.s0_2(1500, 0, null, 4), 2);
        S2.f_2.d(visible, null, enterTransition, exitTransition, null, T.t_2.G(composer, -737780164, new FadeContentBody(this.holder, this.firstState, this.fraction, this.secondState, this.firstValue, this.secondValue, this.callback)), composer, 200064, 18);
        return Unit.INSTANCE;
    }
}
