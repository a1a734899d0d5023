/*
 * Builds three lookup arrays indexed by enum ordinal, each holding a small case number for a few
 * constants and 0 for the rest. PaymentState maps RESERVATION_LIFTED, MONEY_RETURNED,
 * VOUCHER_REINSTATED and ZERO_COST to 1 through 4. CancellingEntity maps CONSUMER, STORE and ADMIN
 * to 1 through 3. OrderState maps CANCELLED, REFUNDED and AUTO_REFUNDED to 1 through 3.
 */
package app.loyalty;

import com.app.tgtg.model.remote.item.response.CancellingEntity;
import com.app.tgtg.model.remote.item.response.PaymentState;
import com.app.tgtg.model.remote.order.OrderState;

public abstract class PaymentStateMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] paymentMapping = new int[PaymentState.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // entry at 0 while the others are still filled. For example, without MONEY_RETURNED,
        // ZERO_COST still gets 4.
        try {
            paymentMapping[PaymentState.RESERVATION_LIFTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            paymentMapping[PaymentState.MONEY_RETURNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            paymentMapping[PaymentState.VOUCHER_REINSTATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            paymentMapping[PaymentState.ZERO_COST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = paymentMapping;
        int[] cancellingMapping = new int[CancellingEntity.values().length];
        try {
            cancellingMapping[CancellingEntity.CONSUMER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cancellingMapping[CancellingEntity.STORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cancellingMapping[CancellingEntity.ADMIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = cancellingMapping;
        int[] orderStateMapping = new int[OrderState.values().length];
        try {
            orderStateMapping[OrderState.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderStateMapping[OrderState.REFUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderStateMapping[OrderState.AUTO_REFUNDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = orderStateMapping;
    }
}
