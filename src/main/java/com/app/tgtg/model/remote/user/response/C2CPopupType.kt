/*
 * Names the popup kinds; UNKNOWN is C2CPopupDetails' default when type is absent.
 */
package com.app.tgtg.model.remote.user.response

@kotlinx.serialization.Serializable
enum class C2CPopupType {
    @kotlinx.serialization.SerialName("INITIAL_POPUP")
    INITIAL_POPUP,
    @kotlinx.serialization.SerialName("FOLLOW_UP_POPUP")
    FOLLOW_UP_POPUP,
    UNKNOWN
}
