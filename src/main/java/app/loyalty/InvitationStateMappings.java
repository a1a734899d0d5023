/*
 * Array indexed by InvitationState ordinal that holds 1 for PENDING and 0 for every other
 * constant. If PENDING is absent at run time, the NoSuchFieldError is swallowed and all entries
 * stay 0.
 */
package app.loyalty;

import com.app.tgtg.model.remote.invitation.InvitationState;

public abstract class InvitationStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[InvitationState.values().length];
        try {
            mapping[InvitationState.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
