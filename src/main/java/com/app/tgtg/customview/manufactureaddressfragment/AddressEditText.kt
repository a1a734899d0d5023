package com.app.tgtg.customview.manufactureaddressfragment

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An address field of the manufacturer order's address form; ModelInfoSupplier's kind 3 loads the class. */
class AddressEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
