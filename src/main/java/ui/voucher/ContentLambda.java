/*
 * Singleton two-argument function that makes one b3_2.b call, with a looked-up string and
 * TextStyles.overlineSuccessText, and returns Unit.
 */
package ui.voucher;

import R.b3_2;

import T.m_2;
import T.r_2;
import app.ui.theme.TextStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    public final Object invoke(Object composerArg, Object changed) {
        m_2 composer = (m_2) composerArg;
        // U() is called and output skipped only when the low two bits of changed equal 2 and G()
        // is true. For example, 6 & 3 = 2 may skip, while 7 gives 3 and always reaches b3_2.b.
        if ((((Number) changed).intValue() & 3) == 2) {
            r_2 composerImpl = (r_2) composer;
            if (composerImpl.G()) {
                composerImpl.U();
                return Unit.INSTANCE;
            }
        }
        // 2132019442 is a string resource id
        b3_2.b(Aa.b_2.Y(2132019442, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyles.overlineSuccessText, composer, 0, 1572864, 65534);
        return Unit.INSTANCE;
    }
}
