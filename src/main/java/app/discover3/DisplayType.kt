package app.discover3

/**
 * How a bucket lays out its cards: a horizontal strip or a vertical list.
 */
enum class DisplayType {
    HORIZONTAL,
    VERTICAL
}
