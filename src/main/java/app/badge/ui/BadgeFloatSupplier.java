/*
 * Returns the stored float as a boxed Float each time it is invoked; the index is kept, but every
 * branch returns the same value.
 */
package app.badge.ui;

import kotlin.jvm.functions.Function0;

public final class BadgeFloatSupplier implements Function0 {
    public final int index;
    public final float value;

    /**
     * The float comes first and the index second.
     */
    public BadgeFloatSupplier(float f, int i) {
        this.index = i;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Float.valueOf(this.value);
            case 1:
                return Float.valueOf(this.value);
            default:
                return Float.valueOf(this.value);
        }
    }
}
