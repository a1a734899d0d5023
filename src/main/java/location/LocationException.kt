package location

/** The device's location can't be had; serviceAvailable tells whether the location service runs. */
class LocationException(val serviceAvailable: Boolean) : Exception()
