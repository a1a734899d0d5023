package actions

/**
 * Shared zero-argument action for callers that hand over no owner; [kind] selects which action
 * runs. Kind 17 is the "remove all" confirmation's positive button and kind 23 the retry of an
 * unknown error: neither captures anything to act on, so both only let the dialog or error view
 * that runs them close as it does after any action.
 */
class CommonActions(val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            17, 23 -> Unit
        }
    }
}
