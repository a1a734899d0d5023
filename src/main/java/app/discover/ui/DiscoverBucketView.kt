/*
 * Shows one bucket row in the feed. setDiscoverRow takes a DiscoverBucketRow, copies the bucket's
 * title and button text into the binding, sets side margins from the row's fullWidth flag and
 * attaches the click handler. The binding must be assigned before the first call, as
 * DiscoverAdapter does when it creates the view.
 */
package app.discover.ui

import android.content.Context
import android.view.ViewGroup
import app.discover.adapter.DiscoverActionHandler as RowActionHandler
import app.core.ItemViewUtils
import app.databinding.BucketBinding
import app.ui.ViewClickUtils
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class DiscoverBucketView @JvmOverloads constructor(
    context: Context
) : DiscoverRowView(context) {

    lateinit var binding: BucketBinding

    lateinit var bucket: DiscoverBucket
    private var fullWidth: Boolean = false

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Any other row type leaves the view as it was, including the bucket from an earlier bind.
        if (discoverRow !is DiscoverBucketRow) return
        this.bucket = discoverRow.bucket
        this.fullWidth = discoverRow.fullWidth
        binding.titleText.text = bucket.title
        binding.buttonText.text = bucket.button

        (binding.container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only narrow rows get 8dp side margins; full-width rows have their side margins
            // cleared.
            if (!fullWidth) {
                ItemViewUtils.apply {
                    setMargins(dp(8), 0, dp(8), 0)
                }
            } else {
                setMargins(0, 0, 0, 0)
            }
            // Reassigning the params object makes the view lay out again with the new margins.
            // Changing its fields alone does not request a layout.
            binding.container.layoutParams = this
        }
        // Set again on every bind, so it replaces the handler attached for the previous row.
        ViewClickUtils.setClickHandler(this, RowActionHandler(this, 8))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
