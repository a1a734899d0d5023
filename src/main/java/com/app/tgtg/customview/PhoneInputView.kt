/*
 * Lays out two single-line fields in a row: the country code at its own width and the number
 * taking the rest. Each field's text changes go to its own listener, and the layout's hint reaches
 * only the number field.
 */
package com.app.tgtg.customview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import widget.TextChangeListener

/**
 * A phone number input: the country code (e.g. "+45") beside the number (its hint is the layout's
 * android:hint). Each field tells its own listener its text.
 */
class PhoneInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val countryCodeInput = EditText(context)
    val numberInput = EditText(context)
    private var countryCodeListener: TextChangeListener? = null
    private var numberListener: TextChangeListener? = null

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        numberInput.hint = a.getText(0)
        a.recycle()
        // Only the country code gets a fixed phone input type here; the number's type comes from
        // setInputType.
        countryCodeInput.inputType = InputType.TYPE_CLASS_PHONE
        countryCodeInput.isSingleLine = true
        numberInput.isSingleLine = true
        addView(countryCodeInput, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 gives the number field all the space the code field leaves.
        addView(numberInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        countryCodeInput.doAfterTextChanged { countryCodeListener?.onTextChanged(it?.toString().orEmpty()) }
        numberInput.doAfterTextChanged { numberListener?.onTextChanged(it?.toString().orEmpty()) }
    }

    fun setCountryCode(code: String) {
        // setText fires doAfterTextChanged, so the country code listener also hears this code if
        // it is already set.
        countryCodeInput.setText(code)
    }

    fun setInputType(type: Int) {
        numberInput.inputType = type
    }

    fun setCountryCodeTextChangeListener(listener: TextChangeListener) {
        countryCodeListener = listener
    }

    fun setTextChangeListener(listener: TextChangeListener) {
        numberListener = listener
    }
}
