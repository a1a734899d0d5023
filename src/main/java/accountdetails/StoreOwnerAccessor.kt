package accountdetails

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

class StoreOwnerAccessor(
    private val owner: ComponentActivity,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    // Even kinds supply the view model factory, all others the view model store
    override fun invoke(): Any? = when (kind) {
        // Odd kinds and any value above 28 return the view model store.
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> owner.defaultViewModelProviderFactory
        else -> owner.viewModelStore
    }
}
