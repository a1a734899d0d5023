package com.app.tgtg.activities.tabdiscover.browsebuckets

import base.BaseActivity

/** Skeleton: its screen is being written. */
class BrowseBucketActivity : BaseActivity()
