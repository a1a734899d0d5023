package utils

/** The radius in km that item lists use when the user has picked none. */
const val DEFAULT_RADIUS_KM = 30.0

fun defaultRadius(): Double = DEFAULT_RADIUS_KM
