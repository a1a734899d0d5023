package com.adyen.checkout.card.internal.ui.view

import androidx.lifecycle.MutableLiveData

object f_2 {

    /**
     * A lazily created LiveData, one per call; index tells the call sites apart (0 and 1 are
     * PhonePromptViewModel's loading and error states).
     */
    @JvmStatic
    fun s(index: Int): Lazy<MutableLiveData<*>> = when (index) {
        0, 1 -> lazy { MutableLiveData<Any?>() }
        else -> throw AssertionError(index)
    }

    /** The three strings joined (a string concatenation the build tools merged). */
    @JvmStatic
    fun i(a: String, b: String, c: String): String = a + b + c
}
