package rating

/** Where the user was asked to rate an order from. */
enum class RatingSource {
    ORDER,
}
