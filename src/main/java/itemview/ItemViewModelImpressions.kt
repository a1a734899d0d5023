package itemview

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * What a screen that lists items does when one is picked: select it, or open its checkout, plain
 * or with a payment redirect. A screen overrides the ones it handles.
 */
interface ItemViewModelImpressions {
    fun onItemSelected(item: BasicItem, source: String?, calc: Boolean) {}

    fun openCheckout(item: BasicItem, source: String?) {}

    fun openRedirectCheckout(item: BasicItem, source: String?) {}
}
