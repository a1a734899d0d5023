package com.app.tgtg.activities.flashsales.item

import base.BaseActivity

/** Skeleton: its screen is being written. */
class FlashSalesItemActivity : BaseActivity()
