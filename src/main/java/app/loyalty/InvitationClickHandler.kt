/*
 * Click action that calls onClick, clears the submitting flag, and then sets the shared tab index.
 * A pending invitation forces index 1, fires onPending and marks the state disabled; any other
 * invitation, or none, sets targetTabIndex.
 */
package app.loyalty

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState

class InvitationClickHandler(
    private val onClick: (() -> Unit)?,
    private val isSubmitting: MutableState<Boolean>?,
    private val invitation: Invitation?,
    private val onPending: (() -> Unit)?,
    private val targetTabIndex: Int,
    private val tabIndexState: MutableIntState,
    private val hasBeenDisabledState: MutableState<Boolean>,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        val value = tabIndexState.intValue
        // onClick fires only while the tab index still reads 0, before it is overwritten below.
        if (value == 0) {
            onClick?.invoke()
        }
        isSubmitting?.value = false
        if (invitation?.state == InvitationState.PENDING) {
            tabIndexState.intValue = 1
            onPending?.invoke()
            hasBeenDisabledState.value = true
        } else {
            tabIndexState.intValue = targetTabIndex
        }
    }
}
