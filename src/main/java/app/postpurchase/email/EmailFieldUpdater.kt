package app.postpurchase.email

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Lambda that updates an email or phone field and clears the error.
 */
class EmailFieldUpdater(
    private val valueDelegate: MutableState<String>,
    private val errorDelegate: MutableIntState,
    private val type: Int
) : (String) -> Unit {

    /**
     * Every type stores a value and then clears the error.
     */
    override fun invoke(value: String) {
        when (type) {
            TYPE_EMAIL -> {
                valueDelegate.value = value
                errorDelegate.intValue = 0
            }
            TYPE_PHONE_PREFIX -> {
                // The field shows "+" before the stored prefix, so the stored value is the input
                // without its leading "+".
                valueDelegate.value = value.removePrefix("+")
                errorDelegate.intValue = 0
            }
            else -> {
                // Any type other than 0 and 1, including TYPE_PHONE_NUMBER, stores the input
                // unchanged.
                valueDelegate.value = value
                errorDelegate.intValue = 0
            }
        }
    }

    companion object {
        /** Sets the email and clears the error */
        const val TYPE_EMAIL = 0
        
        /** Sets the phone prefix and clears the error */
        const val TYPE_PHONE_PREFIX = 1
        
        /** Sets the phone number and clears the error */
        const val TYPE_PHONE_NUMBER = 2
    }
}
