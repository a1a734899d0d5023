package app.loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sets hasEnded to true once progress reads exactly 1.0f, and never sets it back to false.
 */
public final class AnimationEndObserver extends uc.i_2 implements Function2 {
    public final T3.b_2 progress;
    public final T.h0_2 hasEnded;

    public AnimationEndObserver(T3.b_2 progress, T.h0_2 hasEnded, sc.a_2 continuation) {
        super(2, continuation);
        this.progress = progress;
        this.hasEnded = hasEnded;
    }

    @Override
    public final sc.a_2 create(Object value, sc.a_2 continuation) {
        return new AnimationEndObserver(this.progress, this.hasEnded, continuation);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((AnimationEndObserver) this.create((Lc.C_2) scope, (sc.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tc.a_2 suspended = tc.a_2.COROUTINE_SUSPENDED;
        oc.o_2.b(result);
        // This is exact float equality, so a reading such as 0.9999f does not count as ended.
        if (((Number) ((T3.i_2) this.progress).getValue()).floatValue() == 1.0f) {
            this.hasEnded.setValue(Boolean.TRUE);
        }
        return Unit.a;
    }
}
