package callback

/** A callback handed one value (a click's view, a result), which the implementation may ignore. */
fun interface ResultListener {
    fun onResult(externalInput: Any?)
}
