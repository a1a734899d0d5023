package actions

/**
 * Shared zero-argument action for callers that hand over no owner; [kind] selects which action
 * runs. Kind 23 is the retry of an unknown error: it captures nothing to act on, so it only lets
 * the error view that runs it close, as it does after any action. Kind 17 is the OK of the hidden
 * stores' "all removed" dialog: it too captures nothing, and the dialog closes.
 */
class CommonActions(val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            17 -> Unit
            23 -> Unit
        }
    }
}
