package discovercards

import android.content.Context
import app.discover.ui.DiscoverRowView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/** The store-referral card of the discover feed; a click opens [url] in the web view. */
class ReferralView(context: Context) : DiscoverRowView(context) {

    var url: String? = null

    override fun setDiscoverRow(discoverRow: DiscoverRow) = Unit
}
