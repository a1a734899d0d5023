package com.app.tgtg.activities.tabdiscover.model.buckets

/** A discover row that carries content of its own, which a tap on the row opens. */
interface DiscoverContentRow : DiscoverRow {
    val data: Any?
}
