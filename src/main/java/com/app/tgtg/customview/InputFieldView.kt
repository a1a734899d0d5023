/*
 * Builds a vertical pair in code: a single-line EditText and an error TextView that starts hidden.
 * Every text change hides the error and passes the text to the listener set last.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import widget.TextChangeListener

/**
 * A form's text input: the field (its hint is the layout's android:hint) and, under it, the error
 * that [showError] shows until the text changes.
 */
class InputFieldView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val editText = EditText(context)
    private val errorText = TextView(context)
    private var listener: TextChangeListener? = null

    init {
        orientation = VERTICAL
        // Only the hint attribute is read, at index 0 of the one-element array; getText gives null
        // when the layout sets no hint, and recycle frees the TypedArray.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        editText.hint = a.getText(0)
        a.recycle()
        editText.isSingleLine = true
        errorText.setTextColor(0xFFD32F2F.toInt())
        errorText.visibility = GONE
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.doAfterTextChanged {
            // Any edit hides the error, even one that leaves the same text; a null Editable
            // reaches the listener as "".
            errorText.visibility = GONE
            listener?.onTextChanged(it?.toString().orEmpty())
        }
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun setTextChangeListener(listener: TextChangeListener) {
        this.listener = listener
    }

    fun showError(message: String) {
        errorText.text = message
        errorText.visibility = VISIBLE
    }
}
