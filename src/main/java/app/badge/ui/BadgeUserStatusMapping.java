/*
 * Builds a lookup table indexed by BadgeUserStatus ordinal: ACCOMPLISHED maps to 1, IN_PROGRESS
 * maps to 2, and any other status keeps the array default of 0.
 */
package app.badge.ui;

import com.app.tgtg.model.remote.badge.BadgeUserStatus;

public abstract class BadgeUserStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[BadgeUserStatus.values().length];
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only that entry at 0.
        try {
            iArr[BadgeUserStatus.ACCOMPLISHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BadgeUserStatus.IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
