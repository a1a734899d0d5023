package observers

import androidx.lifecycle.Observer

/** An observer that hands on each value that is not null. */
class ObserverWrapper<T>(private val onValue: (T) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) onValue(value)
    }
}
