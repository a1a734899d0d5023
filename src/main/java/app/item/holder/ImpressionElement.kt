package app.item.holder

/** A feed element seen on screen: its place in the feed and what it shows (by id). */
data class ImpressionElement(val position: Int, val payload: Payload?) {
    data class Payload(val id: String)
}
