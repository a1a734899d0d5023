package databinding

/** The home screen's binding, whose overlay dims the screen (the only layout with an overlay). */
typealias OverlayBinding = com.app.tgtg.databinding.ActivityMainBinding
