package app.notification.settings

import androidx.fragment.app.Fragment

/**
 * The pieces of a fragment's view-model lazies, by kind: 15 the activity's store and 16 its factory
 * (an activity-scoped view model), 17 the fragment itself as the owner.
 */
class FragmentOwnerProvider<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        15 -> fragment.requireActivity().viewModelStore
        16 -> fragment.requireActivity().defaultViewModelProviderFactory
        17 -> fragment
        else -> throw IllegalArgumentException("kind $kind")
    } as T
}
