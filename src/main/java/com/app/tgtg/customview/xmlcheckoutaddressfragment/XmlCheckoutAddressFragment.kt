package com.app.tgtg.customview.xmlcheckoutaddressfragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * The checkout's address form, as far as its fields' keyboard actions go (EditorActionHandler,
 * kinds 4 and up): Next moves on to the following field, Done closes the keyboard.
 */
class XmlCheckoutAddressFragment : Fragment() {

    /** Next: the focus moves from the focused field to the following one. */
    fun onImeNext() {
        view?.findFocus()?.focusSearch(View.FOCUS_FORWARD)?.requestFocus()
    }

    /** After Next: the keyboard is shown for the field that now has the focus. */
    fun afterImeNext() {
        val field = view?.findFocus() ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Done: the keyboard closes and the field gives up the focus. */
    fun onImeDone() {
        val field = view?.findFocus() ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(field.windowToken, 0)
        field.clearFocus()
    }
}
