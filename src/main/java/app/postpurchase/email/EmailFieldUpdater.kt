package app.postpurchase.email

import T.V0_2
import T.f0_2
import androidx.compose.runtime.MutableState
import kotlin.text.w_2

/**
 * Lambda that updates an email or phone field and clears the error.
 */
class EmailFieldUpdater(
    private val valueDelegate: MutableState<String>,
    private val errorDelegate: f0_2,
    private val type: Int
) : (String) -> Unit {

    /**
     * Every type stores a value and then clears the error; errorDelegate must be a V0_2, or the
     * cast throws ClassCastException.
     */
    override fun invoke(value: String) {
        when (type) {
            TYPE_EMAIL -> {
                valueDelegate.value = value
                (errorDelegate as V0_2).i(0)
            }
            TYPE_PHONE_PREFIX -> {
                // The stored value is built from "+" and the input, not the raw input.
                valueDelegate.value = w_2.G("+", value)
                (errorDelegate as V0_2).i(0)
            }
            else -> {
                // Any type other than 0 and 1, including TYPE_PHONE_NUMBER, stores the input
                // unchanged.
                valueDelegate.value = value
                (errorDelegate as V0_2).i(0)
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
