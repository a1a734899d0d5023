/*
 * Composable lambda that calls InvitationScreensKt.IconLabel with its stored icon and label
 * resource ids, ignoring the incoming changed argument.
 */
package app.loyalty;

import app.ui.order.InvitationScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsContent implements Function2 {
    public final int iconRes;
    public final int labelRes;
    public final int changed;

    public ParamsContent(int iconRes, int labelRes, int changed) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.changed = changed;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        T.m_2 composer = (T.m_2) composerObject;
        // The stored changed value goes through T.t_2.D0 with its lowest bit set, so 0 becomes 1
        // and 3 stays 3.
        int changedFlags = T.t_2.D0(this.changed | 1);
        InvitationScreensKt.IconLabel(this.iconRes, this.labelRes, changedFlags, composer);
        return Unit.INSTANCE;
    }
}
