package impressions

/** Where on screen an item was seen. */
enum class ImpressionSource {
    RECOMMENDATIONS,
    DETAIL,
}
