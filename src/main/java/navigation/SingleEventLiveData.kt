package navigation

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

open class SingleEventLiveData<T> : MutableLiveData<T>() {

    // Set when a new value is stored, cleared once it has been handed to an observer
    private val hasPendingValue = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each value is delivered once. The first callback that clears the flag receives it, so a
        // later subscription or a second observer sees no replay.
        super.observe(owner) { value ->
            if (hasPendingValue.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T) {
        hasPendingValue.set(true)
        super.setValue(value)
    }

    companion object {
        const val version = 0
    }
}
