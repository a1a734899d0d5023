/*
 * Composes the content of a dialog. It first pins the hosting dialog window to the top of the
 * screen. It then derives a modifier from the caller's modifier and from spacing lookups. Last, it
 * hands a DialogBodyLambda built from onDismiss, text and label to ComposeErrors.DialogCard, with
 * a 16-unit shape and the dialog background color.
 */
package app.badge.ui

import android.view.Gravity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

class DialogContentLambda(
    val modifier: Modifier,
    val onDismiss: () -> Unit,
    val text: String,
    val label: String
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped and the earlier output kept only when the low two bits of changed
        // equal 2 and the composer allows skipping. For example, changed = 6 gives 6 and 3 = 2 and
        // can skip, while changed = 7 gives 3 and always recomposes.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The parent of the current view is cast to DialogWindowProvider, so this must be
            // composed inside a dialog window; anywhere else the cast throws ClassCastException.
            val parent = composer.consume(LocalView).parent
            // Pin the dialog window to the top of the screen.
            (parent as DialogWindowProvider).window.setGravity(Gravity.TOP)

            val fillModifier = androidx.compose.foundation.layout.d_2.a
            val contentModifier = androidx.compose.foundation.layout.d_2.p(modifier.then(fillModifier))
            val horizontalSpacing = yd.a_2.o(2131166098, composer)
            val baseSpacing = yd.a_2.o(2131166098, composer)
            // The second spacing argument is the sum of a second dimension lookup and baseSpacing,
            // and both values are read through yd.a_2.o with the composer.
            val finalModifier = androidx.compose.foundation.layout.c_2.r(
                contentModifier,
                horizontalSpacing,
                yd.a_2.o(2131166141, composer) + baseSpacing
            )
            // The color is looked up with a fixed int argument of 6, and the result is passed to
            // DialogCard as its background.
            val backgroundColor = R.h0_2.b(AppColors.DialogBackground, composer, 6)

            val screenContent = T.t_2.G(
                composer,
                180261553,
                DialogBodyLambda(
                    0,
                    onDismiss,
                    text,
                    label
                )
            )

            ComposeErrors.DialogCard(
                finalModifier,
                DpSpacing.shape(16),
                backgroundColor,
                null,
                null,
                screenContent,
                composer,
                196608,
                24
            )
        }
    }
}
