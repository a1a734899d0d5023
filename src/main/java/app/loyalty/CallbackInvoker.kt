package app.loyalty

class CallbackInvoker(
    private val kind: Int,
    private val callback: (() -> Unit)?,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // Only kinds 0 and 21 tolerate a missing callback
        when (kind) {
            // Every other kind throws NullPointerException when callback is null.
            0, 21 -> callback?.invoke()
            else -> callback!!.invoke()
        }
    }
}
