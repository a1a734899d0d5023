package com.app.tgtg.activities.flashsales.list

import base.BaseActivity

/** Skeleton: its screen is being written. */
class FlashSalesListActivity : BaseActivity()
