package app.rewards.ui

/**
 * A dialog's button or dismiss action; 21 (the negative button) and 22 (dismissal) both run
 * callback.
 */
class DialogAction(
    private val action: Int,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            21, 22 -> callback()
            else -> throw AssertionError(action)
        }
    }
}
