package com.app.tgtg.customview

/** Discover's location view (fragment_discover's `LocationView`), as the merged listener names it. */
typealias DiscoverLocationView = LocationView
