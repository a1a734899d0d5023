/*
 * Composable body that draws a card through Lc.F_2.a and then, while confettiVisible holds true,
 * calls showLoyaltyCardConfetti. The card gets a modifier built from four dimension resource
 * values, colors from AppColors.cardBackground, a shape from M.g_2.b(8) and an elevation from
 * R.h0_2.c. Its inner content is a PriceContentBody that receives every field except
 * confettiVisible.
 */
package app.loyalty;

import app.ui.order.InvitationScreensKt;
import app.ui.theme.AppColors;
import com.app.tgtg.model.remote.payment.Price;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceContent implements Function2 {
    public final Function0 primaryAction;
    public final int count;
    public final Price price;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 secondaryAction;
    public final T.h0_2 state;
    public final T.h0_2 confettiVisible;

    public PriceContent(Function0 primaryAction, int count, Price price, String title, String subtitle, boolean enabled, Function0 secondaryAction, T.h0_2 state, T.h0_2 confettiVisible) {
        this.primaryAction = primaryAction;
        this.count = count;
        this.price = price;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.secondaryAction = secondaryAction;
        this.state = state;
        this.confettiVisible = confettiVisible;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        T.m_2 composer = (T.m_2) composerObject;
        if ((((Number) changed).intValue() & 3) == 2 && ((T.r_2) composer).G()) {
            ((T.r_2) composer).U();
            return Unit.INSTANCE;
        }
        // The first three dimension arguments read the same resource, and the fourth reads a
        // different one.
        f0.o_2 modifier = androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.d_2.a), yd.a_2.o(2131166095, composer), yd.a_2.o(2131166095, composer), yd.a_2.o(2131166095, composer), yd.a_2.o(2131166100, composer));
        R.U_2 colors = R.h0_2.b(AppColors.cardBackground, composer, 6);
        M.f_2 shape = M.g_2.b(8);
        R.V_2 elevation = R.h0_2.c(2, composer, 62);
        Lc.F_2.a(modifier, shape, colors, elevation, null, T.t_2.G(composer, -902112446, new PriceContentBody(this.primaryAction, this.count, this.price, this.title, this.subtitle, this.enabled, this.secondaryAction, this.state)), composer, 196608, 16);
        // The flag is read on every invocation that gets past the early return above. Because the
        // card call comes first, the confetti call follows the card within this body.
        if ((Boolean) this.confettiVisible.getValue()) {
            InvitationScreensKt.showLoyaltyCardConfetti(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
