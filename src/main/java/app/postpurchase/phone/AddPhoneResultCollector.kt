/*
 * Passes values from the phone view model's flows to the fragment. Kind 0 treats each value as a
 * nullable Throwable and shows it, and any other kind finishes the fragment's viewModel.
 */
package app.postpurchase.phone

import app.core.ItemViewUtils
import com.app.tgtg.activities.postpurchase.phone.AddPhoneNumberFragment
import kotlinx.coroutines.flow.FlowCollector

internal class AddPhoneResultCollector(
    private val fragment: AddPhoneNumberFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null emission is skipped, so nothing is shown for it.
                val error = value as Throwable? ?: return
                ItemViewUtils.showError(fragment.requireContext(), error)
            }
            else -> {
                // The emitted value is ignored here.
                fragment.viewModel.finish(false)
            }
        }
    }
}
