/*
 * Array indexed by OrderType ordinal that holds 1 for CHARITY and 0 for all other constants. All
 * entries stay 0 if CHARITY is missing at run time.
 */
package app.loyalty;

import com.app.tgtg.model.remote.order.OrderType;

public abstract class OrderTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrderType.values().length];
        try {
            mapping[OrderType.CHARITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
