/*
 * Value object holding one int reason; equals and hashCode use only that int, so two instances
 * with the same reason are interchangeable as map keys.
 */
package network.constraints;

import O2.c_2;

public final class ConstraintsNotMet extends c_2 {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet) obj;
        return this.reason == constraintsNotMet.reason;
    }

    public final int hashCode() {
        return this.reason;
    }

    public final String toString() {
        // The builder starts with the prefix, and helper k also receives the reason and the
        // closing ')'.
        return com.adyen.checkout.card.internal.ui.view.f_2.k(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
