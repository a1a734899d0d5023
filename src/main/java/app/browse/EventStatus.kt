package app.browse

/** What happened on another screen that the Browse tab reacts to. */
enum class EventStatus {
    CHECKOUT_ERROR,
    CHANGE_LOCATION,
    CHECKOUT_SUCCESS,
    CANCEL_RESERVE,
    DISMISS_CHECKOUT,
}

/** One result posted on MainActivity.resultLive. */
class BrowseResult(val status: EventStatus)
