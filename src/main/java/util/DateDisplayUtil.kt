package util

/** The callbacks of app.ui.callbacks (one class under both names; kind 26 shows a failed e-mail request's error). */
typealias DateDisplayUtil = app.ui.callbacks.LambdaDispatcher
