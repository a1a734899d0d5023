package app.ui.event

/**
 * A value that LiveData delivers once: getContentIfNotHandled returns it to the first reader only.
 */
class SingleEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
