package viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Hands a view-model lazy its store. kind 17: the store of the lazily found [owner]. */
class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        when (kind) {
            17 -> owner.value.viewModelStore
            else -> throw IllegalArgumentException("No store of kind $kind")
        }
}
