package app.discover.ui

import android.content.Context
import app.databinding.PromoCardBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/** A feed card drawn by its bound layout; it keeps the row it shows. */
class DiscoverPromoCardView(context: Context) : DiscoverRowView(context) {

    lateinit var binding: PromoCardBinding
    private var currentRow: DiscoverRow? = null
    val discoverRow: DiscoverRow? get() = currentRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        currentRow = discoverRow
    }
}
