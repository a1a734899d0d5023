package app.loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    /**
     * Emits nothing. The only side effect is the U() call when the low two bits of changed equal 2
     * and G() holds.
     */
    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && ((T.r_2) composer).G()) {
            ((T.r_2) composer).U();
        }
        return Unit.a;
    }
}
