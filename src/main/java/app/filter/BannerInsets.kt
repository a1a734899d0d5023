package app.filter

/** The space, in pixels, that the system bars take below a banner. */
data class BannerInsets(val bottom: Int)
