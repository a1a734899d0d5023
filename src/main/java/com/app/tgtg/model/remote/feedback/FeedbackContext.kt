/*
 * The context sent with feedback; DEFAULT is its only value.
 */
package com.app.tgtg.model.remote.feedback

@kotlinx.serialization.Serializable
enum class FeedbackContext {
    DEFAULT
}
