/*
 * Outcome of a cancel attempt: done, already cancelled, or too late.
 */
package com.app.tgtg.model.remote.order

@kotlinx.serialization.Serializable
enum class CancelOrderState {
    SUCCESS,
    ALREADY_CANCELLED,
    CANCEL_DEADLINE_EXCEEDED
}
