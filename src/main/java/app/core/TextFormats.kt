package app.core

import android.content.Context
import android.text.Spanned
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.app.tgtg.R

/** The text with its HTML tags (links, bold ...) turned into spans. */
fun htmlFormat(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Shows the store's name with its branch in storeNameView and the item with its quantity in
 * itemNameView.
 */
fun Context.addBranchNameIntoStoreNameView(
    storeNameView: TextView,
    storeNameAndBranch: String?,
    itemNameView: TextView,
    itemName: String?,
    quantity: Int,
) {
    storeNameView.text = storeNameAndBranch
    itemNameView.text = getString(R.string.order_detail_item_quantity, quantity, itemName.orEmpty())
}
