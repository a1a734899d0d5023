/*
 * Table indexed by VoucherState ordinal: PENDING maps to 1, ACTIVE to 2, and every other constant
 * keeps 0.
 */
package ui.voucher;

import com.app.tgtg.model.remote.voucher.VoucherState;

public abstract class VoucherStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[VoucherState.values().length];
        try {
            // Swallowing NoSuchFieldError lets class loading succeed when a constant is absent;
            // that constant's slot then stays 0.
            mapping[VoucherState.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VoucherState.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
