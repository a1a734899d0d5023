package app.hilt.purchase

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/** The text a share sends: the order's sharing link (SHARING_URL) in a line. */
fun PurchaseSuccessFragment.shareText(): String =
    getString(
        com.app.tgtg.R.string.purchase_success_share_text,
        getPurchaseViewModel().savedState.get<String>("SHARING_URL") ?: "",
    )
