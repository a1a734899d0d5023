/*
 * Composable body for one tab label that draws its text in the selected style when the shared
 * selectedIndex value equals this label's index, and in the default style otherwise.
 */
package app.loyalty;

import app.ui.theme.TextStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final int index;
    public final String text;
    public final T.f0_2 selectedIndex;

    public TextContent(int index, String text, T.f0_2 selectedIndex) {
        this.index = index;
        this.text = text;
        this.selectedIndex = selectedIndex;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        T.m_2 composer = (T.m_2) composerObject;
        if ((((Number) changed).intValue() & 3) == 2 && ((T.r_2) composer).G()) {
            ((T.r_2) composer).U();
            return Unit.INSTANCE;
        }
        // The selection is read at each run, so for index 2 the style is TextStyles.selectedLabel
        // only while h() returns 2.
        H0.E_2 textStyle = ((T.V0_2) this.selectedIndex).h() == this.index ? TextStyles.selectedLabel : TextStyles.defaultLabel;
        R.b3_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, new S0.i_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65022);
        return Unit.INSTANCE;
    }
}
