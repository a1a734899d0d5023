package M4

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/*
 * The producers of a view-model lazy whose owner is a lazy [ViewModelStoreOwner] (kind 14), in the
 * order ViewModelLazy takes them: the owner's store, then its factory (else the fragment's), then
 * its creation extras.
 */

/** The owner's view-model store. */
class ViewModelFactoryProvider(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = when (kind) {
        14 -> owner.value.viewModelStore
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/** The owner's default factory, or the fragment's when the owner has none. */
class ViewModelExtrasProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        14 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/** The owner's default creation extras, or none. */
class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras = when (kind) {
        14 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        else -> throw IllegalArgumentException("kind $kind")
    }
}
