package B

import androidx.lifecycle.ViewModelStoreOwner

/** The view-model store owner that [producer] gives (kind 24). */
class OwnerLambda(private val kind: Int, private val producer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        24 -> producer() as ViewModelStoreOwner
        else -> throw IllegalArgumentException("kind $kind")
    }
}
