package ui

/** A click listener that hands the clicked view to its callback (one class under both names). */
typealias ClickListenerAdapter = app.listeners.ClickListenerWrapper
