package com.app.tgtg.model.local

import com.app.tgtg.R

/** The list's order, with the name the sort bar shows. */
enum class SortOption(val nameRes: Int) {
    RELEVANCE(R.string.sort_option_relevance),
    DISTANCE(R.string.sort_option_distance),
    PRICE(R.string.sort_option_price),
}
