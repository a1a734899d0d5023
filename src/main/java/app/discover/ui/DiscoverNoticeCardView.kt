package app.discover.ui

import android.content.Context
import app.databinding.NoticeCardBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/** A notice card drawn by its bound layout; it keeps the row it shows. */
class DiscoverNoticeCardView(context: Context, defStyleAttr: Int) : DiscoverRowView(context, null, defStyleAttr) {

    lateinit var binding: NoticeCardBinding
    private var currentRow: DiscoverRow? = null
    val discoverRow: DiscoverRow? get() = currentRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        currentRow = discoverRow
    }
}
