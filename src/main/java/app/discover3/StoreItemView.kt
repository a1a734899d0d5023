/*
 * Fills an inflated store card from a StoreInformation each time `item` is assigned: name and
 * branch are hidden when empty, the cover and logo are loaded or cleared, and distance and an
 * accessibility description are set. The binding is created in init, so it exists before any
 * assignment reaches the setter.
 */
package app.discover3

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.core.ItemViewUtils
import app.databinding.StoreViewBinding
import com.app.tgtg.R
import pricing.PriceFormatter
import app.ui.ContextUtils
import com.app.tgtg.model.remote.item.StoreInformation

class StoreItemView @JvmOverloads constructor(context: Context) : LinearLayout(context) {
    val binding: StoreViewBinding

    init {
        // Inflating with attachToRoot false returns the inflated layout itself, which is added
        // explicitly and then bound, so `binding` refers to that child view.
        val view = LayoutInflater.from(context).inflate(R.layout.store_view, this, false)
        addView(view)
        binding = StoreViewBinding.bind(view)
    }

    var item: StoreInformation? = null
        set(item) {
            field = item
            if (ItemViewUtils.isNullOrEmpty(item!!.storeName)) {
                binding.storeName.visibility = GONE
            } else {
                binding.storeName.text = item.storeName
                binding.storeName.visibility = VISIBLE
            }

            if (ItemViewUtils.isNullOrEmpty(item.branch)) {
                binding.branch.visibility = GONE
            } else {
                binding.branch.text = item.branch
                binding.branch.visibility = VISIBLE
            }

            // Setting a transparent resource replaces any image left by an earlier assignment, so
            // an item without a cover shows nothing instead of a stale picture.
            if (ItemViewUtils.isNullOrEmpty(item.coverImage.currentUrl)) {
                binding.coverImage.setImageResource(android.R.color.transparent)
            } else {
                // The view must be hosted in an Activity
                ContextUtils.findActivity(context) as Activity
                ItemViewUtils.loadCoverImage(
                    item.coverImage.currentUrl,
                    binding.coverImage
                )
            }

            if (ItemViewUtils.isNullOrEmpty(item.logoPicture.currentUrl)) {
                binding.logo.setImageResource(android.R.color.transparent)
            } else {
                // The view must be hosted in an Activity
                ContextUtils.findActivity(context) as Activity
                ItemViewUtils.loadLogoImage(
                    item.logoPicture.currentUrl,
                    binding.logo
                )
            }

            binding.distance.text = PriceFormatter.formatDistance(item.distance)

            // The parts are joined with "... " and a null branch becomes an empty string, so a
            // store "Bakery" with no branch yields "Bakery... ... " followed by the formatted
            // distance and "... ".
            binding.card.contentDescription = item.storeName + "... " + (item.branch
                ?: "") + "... " + PriceFormatter.formatDistance(item.distance) + "... "
        }
}
