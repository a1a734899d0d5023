package helpers

/**
 * An empty class with no members, state or behaviour.
 */
class ManufacturerHelper
