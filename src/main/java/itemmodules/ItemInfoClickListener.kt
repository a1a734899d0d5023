package itemmodules

/**
 * Told when the user opens more information about the item (e.g. its allergens) from the place
 * that source names.
 */
interface ItemInfoClickListener {
    fun onItemInfoClicked(source: String)
}
