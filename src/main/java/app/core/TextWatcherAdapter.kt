/*
 * Adapts TextWatcher to TextChangedBehavior: only afterTextChanged forwards, passing the finished
 * Editable to onChanged, while the before and during callbacks do nothing.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import app.ui.TextChangedBehavior

class TextWatcherAdapter(private val onTextChangedBehavior: TextChangedBehavior) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Do nothing.
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Do nothing.
    }

    override fun afterTextChanged(s: Editable) {
        onTextChangedBehavior.onChanged(s)
    }

}
