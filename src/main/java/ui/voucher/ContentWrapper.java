/*
 * Holds the six arguments of an IconTextRow call and passes them to IconTextRow whenever it is
 * invoked with a composer.
 */
package ui.voucher;

import T.m_2;
import T.t_2;
import components.ComposeComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final int $iconRes;
    public final int $titleRes;
    public final String $text;
    public final Function0 $onClick;
    public final int $changed;
    public final int $default;

    public ContentWrapper(int iconRes, int titleRes, String text, Function0 onClick, int changed, int defaultMask) {
        this.$iconRes = iconRes;
        this.$titleRes = titleRes;
        this.$text = text;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$default = defaultMask;
    }

    /**
     * The incoming changed value is only unboxed. IconTextRow gets the captured $changed with bit
     * 0 set through t_2.D0; for example, 0 becomes 1 and 4 becomes 5 before D0.
     */
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        ComposeComponents.IconTextRow(this.$iconRes, this.$titleRes, this.$text, this.$onClick, (m_2) composer, t_2.D0(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
