/*
 * The feedback's rating: NONE for no rating, otherwise one of three moods.
 */
package com.app.tgtg.model.remote.feedback

@kotlinx.serialization.Serializable
enum class FeedbackRating {
    NONE,
    SAD,
    NEUTRAL,
    HAPPY
}
