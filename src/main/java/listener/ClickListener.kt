package listener

/**
 * Told about a tap on a row of a list: the row's item (an item or a store).
 */
interface ClickListener {
    fun onItemClick(item: Any?)
}
