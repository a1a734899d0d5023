/*
 * Animated-content body that picks a section from the invitation state: a dashed separator for
 * PENDING and the help items otherwise.
 */
package app.loyalty

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import com.app.tgtg.model.remote.invitation.InvitationState
import app.ui.order.DashedSeparatorSection
import app.ui.order.HelpItemsSection

object InvitationStateContent : (AnimatedContentScope, InvitationState?, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        state: InvitationState?,
        composer: Composer,
        changed: Int,
    ) {
        val invitationState = state
        if (invitationState != null) {
            when (invitationState) {
                InvitationState.PENDING -> {
                    DashedSeparatorSection(composer, 0)
                    return
                }
                else -> {}
            }
        }
        // Reached for a null state and for every state other than PENDING, which returns early
        // above.
        HelpItemsSection(composer, 0)
    }
}
