package com.app.tgtg.customview

import androidx.fragment.app.Fragment

/**
 * The popup of a payment method that the parent fragment offers; choosing it is handed to the
 * parent fragment when that is an [ApeListener].
 */
class FakePaymentMethodPopup : Fragment() {

    interface ApeListener {
        fun onApeSelected()
    }
}
