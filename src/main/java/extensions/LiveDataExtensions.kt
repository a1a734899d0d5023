package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.ui.event.SingleEvent

/** Observes one-time events: each event's value is handed on once. */
fun <T> LiveData<out SingleEvent<T>>.observeValue(owner: LifecycleOwner, onValue: (T) -> Unit) {
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onValue) }
}
