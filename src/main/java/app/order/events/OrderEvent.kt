package app.order.events

/** Something that happened to an order that its screen tells of, by name, with up to two values. */
data class OrderEvent(val name: String, val first: Any?, val second: Any?)
