package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui.event.EventObserver
import app.ui.event.SingleEvent

/** Observes one-time events: each event's content reaches onEvent once. */
fun <T> LiveData<SingleEvent<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner, EventObserver(onEvent))
}
