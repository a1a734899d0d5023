package toolbar

/** A toolbar's scroll [offset] within the [range] it collapses over. */
data class ToolbarScrollState(val offset: Int, val range: IntRange)
