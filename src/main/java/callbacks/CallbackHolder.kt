package callbacks

/** Holds a [callback] to be run later. */
class CallbackHolder(val callback: () -> Unit)
