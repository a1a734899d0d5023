package app.filter

/** The space, in pixels, that the system bars take below a banner (and above the screen's top bar). */
data class BannerInsets(val bottom: Int, val top: Int = 0)
