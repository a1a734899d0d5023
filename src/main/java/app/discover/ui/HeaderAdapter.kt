package app.discover.ui

/** The flash-sales adapter, whose first row is the bucket's header (one class under both names). */
typealias HeaderAdapter = app.discover3.DiscoverBucketAdapter
