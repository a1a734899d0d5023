package com.adyen.checkout.mbway.internal.ui.model

import com.adyen.checkout.components.core.internal.ui.model.InputData

/**
 * Input data for the MBWay payment.
 *
 * @param countryCode The country code of the phone number.
 * @param localPhoneNumber The local phone number.
 */
data class MBWayInputData(
    var countryCode: String = "",
    var localPhoneNumber: String = ""
) : InputData
