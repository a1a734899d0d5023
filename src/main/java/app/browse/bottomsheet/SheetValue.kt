package app.browse.bottomsheet

/**
 * Where the map's sheet rests. heightFraction is the share of the screen that Hidden leaves
 * showing: MapBottomSheet sets it while the selected store has no items, null hides the sheet fully.
 */
enum class SheetValue(var heightFraction: Float? = null) {
    Hidden,
    HalfExpanded,
    Expanded,
}
