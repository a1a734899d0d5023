package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.ui.event.SingleEvent

/** Observes one-time events: each event's value is handed on once. */
fun <T> LiveData<out SingleEvent<T>>.observeValue(owner: LifecycleOwner, onValue: (T) -> Unit) {
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onValue) }
}

/** Observes one-time events as [observeValue] does, under the name the XML screens call. */
fun <T> LiveData<out SingleEvent<T>>.observeEvent(owner: LifecycleOwner, onValue: (T) -> Unit) =
    observeValue(owner, onValue)
