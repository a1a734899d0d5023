package app.order.popup

/** The home screen's view binding, which the popups are shown over. */
typealias MainBinding = com.app.tgtg.databinding.ActivityMainBinding
