package app.listener

/**
 * Told when a checkout or payment flow ends, however it ends.
 */
fun interface CompletionListener {
    fun onComplete()
}
