package app.ui.event

import androidx.lifecycle.Observer

/**
 * An observer that detect an event and invokes the provided block with the event data when a event is available.
 * It can only handle non null data.
 */
class EventObserver<T : Any?>(private val onEventUnhandledContent: (T) -> Unit) : Observer<SingleEvent<T>> {
  /**
   * If getContentIfNotHandled returns null, the block is skipped, so it is never called with null.
   */
  override fun onChanged(event: SingleEvent<T>) {
    event.getContentIfNotHandled()?.let(onEventUnhandledContent)
  }
}
