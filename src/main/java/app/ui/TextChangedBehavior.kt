package app.ui

import android.text.Editable

/**
 * What a text field does with its text after each edit (see app.core.TextWatcherAdapter).
 */
fun interface TextChangedBehavior {
    fun onChanged(s: Editable)
}
