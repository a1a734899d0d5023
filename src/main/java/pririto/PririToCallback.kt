/*
 * One callback type for the store-suggestion form's results, chosen by type. 0 shows or hides a
 * loading indicator, 1 shows a generic error toast, and any other value sends the shared
 * store-login flow to the verify-code screen.
 */
package pririto

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.PririToFragment
import app.ui.event.SingleEvent
import widget.ActivityIntentFactory

class PririToCallback(
    private val fragment: PririToFragment,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val isLoading = p1 as Boolean
                if (isLoading) {
                    // The indicator is made once and reused; a hide before any show does nothing,
                    // because of the null-safe call.
                    if (fragment.loadingIndicator == null) {
                        fragment.loadingIndicator = ActivityIntentFactory(fragment.context)
                    }
                    fragment.loadingIndicator?.show(fragment.view)
                } else {
                    fragment.loadingIndicator?.dismiss()
                }
            }
            1 -> {
                val error = p1 as Throwable
                Toast.makeText(fragment.context, R.string.generic_error_message, Toast.LENGTH_LONG).show()
            }
            else -> {
                // The cast throws unless a Boolean arrives, but its value is ignored, so false
                // navigates as well.
                p1 as Boolean
                // The store login's view model (the base's), not the form's own.
                (fragment as AbstractStoreLoginFragment).viewModel.navigationEvent.value = SingleEvent(R.id.verifyCodeFragment)
            }
        }
    }
}
