/*
 * Builds a clickable Modifier for a badge during composition. It reads a value from the composer
 * and, when that value is Composer.Empty, creates a new MutableInteractionSource in its place. The
 * click action is an ItemRefreshCoroutine holding onClick and badge. invoke ignores its changed
 * argument and delegates to composedModifier, so the class fits wherever a (Modifier, Composer,
 * Int) -> Modifier is expected.
 */
package app.badge.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.badge.Badge

class BadgeModifierFactory(
    val onClick: (Badge) -> Unit,
    val badge: Badge,
    val kind: Int
) : Function3<Modifier, Composer, Int, Modifier> {

    fun composedModifier(
        modifier: Modifier,
        composer: Composer
    ): Modifier {
        // Composer.Empty marks a slot with nothing stored yet; the check below uses identity
        // (===), so only that exact object leads to creating a new source.
        val empty = Composer.Empty
        return when (kind) {
            // The two branches differ only in the int given to ItemRefreshCoroutine: kind 0 gives
            // 0, and any other kind, for example 5, gives 1.
            0 -> {
                // Looks up the remembered interaction source.
                val remembered = org.bouncycastle.math.ec.a_2.q(composer, 1587470550, 989922041)
                val interactionSource = (
                    if (remembered === empty) ComposeFlagsUtils.createInteractionSource(composer) else remembered
                    ) as MutableInteractionSource
                // Each endReplaceableGroup must pair with a group already started on this
                // composer, or the composer's group nesting becomes unbalanced.
                composer.endReplaceableGroup()
                val clickableModifier = androidx.compose.foundation.a_2.j(
                    modifier,
                    interactionSource,
                    null,
                    false,
                    null,
                    ItemRefreshCoroutine(onClick, badge, 0),
                    28
                )
                // Each branch ends exactly two groups: one after the interaction source is
                // resolved and one after the modifier is built.
                composer.endReplaceableGroup()
                clickableModifier
            }

            else -> {
                // Looks up the remembered interaction source.
                val remembered = org.bouncycastle.math.ec.a_2.q(composer, 1587470550, 989922041)
                val interactionSource = (
                    if (remembered === empty) ComposeFlagsUtils.createInteractionSource(composer) else remembered
                    ) as MutableInteractionSource
                composer.endReplaceableGroup()
                val clickableModifier = androidx.compose.foundation.a_2.j(
                    modifier,
                    interactionSource,
                    null,
                    false,
                    null,
                    ItemRefreshCoroutine(onClick, badge, 1),
                    28
                )
                composer.endReplaceableGroup()
                clickableModifier
            }
        }
    }

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        return composedModifier(modifier, composer)
    }
}
