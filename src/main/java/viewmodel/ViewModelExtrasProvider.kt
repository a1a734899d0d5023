package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Hands a view-model lazy its creation extras. kind 17: the default extras of the lazily found [owner]. */
class ViewModelExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        when (kind) {
            17 -> (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            else -> throw IllegalArgumentException("No extras of kind $kind")
        }
}
