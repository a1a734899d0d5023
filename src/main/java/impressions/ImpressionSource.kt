package impressions

/** Where on screen an item was seen (serialized as ImpressionContextType by app.ui.compose.ModelInfoSupplier's kind 28). */
enum class ImpressionSource {
    DISCOVER,
    LIST,
    MAP,
    FAVORITE_LIST,
    DETAIL,
    BUCKET,
    DELIVERY_LIST,
    SEARCH_LIST,
    RECOMMENDATIONS,
}
