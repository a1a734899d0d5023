package app.order.popup

/** What a home-screen popup tells of: one order's reservation changed, or several's. */
enum class PopupType {
    ReservationChanged,
    ReservationsChanged,
}
