package factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Hands a view-model lazy its factory. kind 5: the fragment's own default factory (the graph's, for
 * a fragment on the app's fragment base).
 */
class FactoryProducer(private val fragment: Fragment, private val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        when (kind) {
            5 -> fragment.defaultViewModelProviderFactory
            else -> throw IllegalArgumentException("No factory of kind $kind")
        }
}
