package app.postpurchase.phone

import app.core.ItemViewUtils
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment

/**
 * Kind 0 finishes the view model once the number is saved. Other kinds expect a Throwable.
 */
internal class PhonePromptResultHandler(
    private val fragment: PhonePromptFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // The save's outcome: true once saved; a failed save (false) keeps the prompt,
                // whose error the other kind shows.
                if (result == true) {
                    fragment.viewModel.finish(false)
                }
            }
            else -> {
                // A null or non-Throwable result throws here, unlike the null-tolerant flow
                // collector.
                val error = result as Throwable
                ItemViewUtils.showError(fragment.requireContext(), error)
            }
        }
    }
}
