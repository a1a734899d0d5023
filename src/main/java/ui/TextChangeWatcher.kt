package ui

/** A text watcher that hands the text after each edit to its behaviour (one class under both names). */
typealias TextChangeWatcher = app.core.TextWatcherAdapter
