package app.discover.ui

/** Hands a row's entry on to one of the feed's one-argument consumers. */
class ConsumerAdapter(
    private val kind: Int,
    private val consumer: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(entry: Any?) {
        consumer(entry)
    }
}
