package app.discover3

/** The flash-sales bucket's adapter, as its countdown's end names it (one class under both names). */
typealias Parser = DiscoverBucketAdapter
