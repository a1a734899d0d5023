/*
 * Composable lambda that holds an invitation section's arguments and, when invoked, renders
 * InvitationSection with them inside the composer it is given.
 */
package app.loyalty

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.ui.order.InvitationSection
import com.app.tgtg.model.remote.invitation.Invitation
import kotlin.Function2

class InvitationContent(
    private val invitation: Invitation?,
    private val onPrimaryClick: (() -> Unit)?,
    private val onSecondaryClick: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val tabIndex: MutableState<Int>?,
    private val hasBeenDisabled: MutableState<Boolean>?,
    private val content: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
    private val updateFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed argument is ignored. The stored changedFlags go through
        // updateChangedFlags with the lowest bit set, and updateFlags passes through unchanged, so
        // every invocation uses the flags fixed at construction.
        InvitationSection(
            invitation = invitation,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick,
            onDismiss = onDismiss,
            tabIndex = tabIndex,
            hasBeenDisabled = hasBeenDisabled,
            content = content,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            updateFlags,
        )
    }
}
