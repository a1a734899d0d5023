package P7

/** The purchase success screen's name for the app's animation listener. */
typealias AnimationEndListener = app.core.AnimationListenerAdapter
