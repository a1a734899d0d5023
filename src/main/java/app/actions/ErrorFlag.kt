package app.actions

/** Set by ClickHandler kind 0 once a request has failed with an IOException. */
class ErrorFlag {
    var hasError: Boolean = false
}
