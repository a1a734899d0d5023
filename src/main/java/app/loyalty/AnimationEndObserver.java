/*
 * Coroutine body that marks a flag once a LottieAnimationState reads exactly 1.0. Each run checks
 * the value once, sets hasEnded to true if it matches, and returns without suspending. invoke
 * builds a fresh instance through create, sharing the same progress and hasEnded, and runs it.
 */
package app.loyalty;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.airbnb.lottie.compose.LottieAnimationState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class AnimationEndObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LottieAnimationState progress;
    public final MutableState hasEnded;

    public AnimationEndObserver(LottieAnimationState progress, MutableState hasEnded, Continuation continuation) {
        super(2, continuation);
        this.progress = progress;
        this.hasEnded = hasEnded;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AnimationEndObserver(this.progress, this.hasEnded, continuation);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((AnimationEndObserver) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(result);
        // This is an exact float comparison, so a value of 0.999 leaves the flag untouched.
        // Nothing here ever sets the flag back to false.
        if (((Number) ((State) this.progress).getValue()).floatValue() == 1.0f) {
            this.hasEnded.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
