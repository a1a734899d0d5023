package com.app.tgtg.activities.flashsales.favorites

import base.BaseActivity

/**
 * The user's favourite flash sales, which the flash-sales screen opens for a result (701). Nothing
 * in the tree describes its content; it has only what its callers use (its back, the merged
 * listener's kind 3, goes through the back dispatcher).
 */
class FlashSalesFavoritesListActivity : BaseActivity()
