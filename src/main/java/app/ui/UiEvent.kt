package app.ui

/** Something a screen should tell the user of, by name, with up to two values. */
data class UiEvent(val name: String, val first: Any?, val second: Any?)
