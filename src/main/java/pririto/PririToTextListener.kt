/*
 * Text-change listener that copies one form field into the fragment's viewModel2, chosen by field:
 * 0 first name, 1 last name, 2 phone, 3 email, and any other value the message. Every edit then
 * refreshes the next button.
 */
package pririto

import com.app.tgtg.activities.tabmepage.storelogin.PririToFragment
import widget.TextChangeListener

class PririToTextListener(
    private val fragment: PririToFragment,
    private val field: Int
) : TextChangeListener {
    override fun onTextChanged(text: String) {
        when (field) {
            0 -> {
                fragment.viewModel2.firstName = text
                fragment.updateNextButton()
            }
            1 -> {
                fragment.viewModel2.lastName = text
                fragment.updateNextButton()
            }
            2 -> {
                // Every plus sign is removed before storing, so "+4512" is kept as "4512".
                fragment.viewModel2.phoneNumber = text.replace("+", "")
                fragment.updateNextButton()
            }
            3 -> {
                fragment.viewModel2.email = text
                fragment.updateNextButton()
            }
            else -> {
                fragment.viewModel2.message = text
                fragment.updateNextButton()
            }
        }
    }
}
