package util

import android.content.Context
import android.widget.ImageView
import app.core.ItemViewUtils
import coil.load
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem

/** What the item list rows show of an item: its pictures, pickup day, stock and tags. */
object ItemUtils {

    @JvmStatic
    fun clearImage(imageView: ImageView) = ItemViewUtils.clear(imageView)

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) = ItemViewUtils.loadImage(url, imageView)

    @JvmStatic
    fun loadLogo(url: String?, imageView: ImageView) = ItemViewUtils.loadLogo(url, imageView)

    /** The picture, or placeholder while it loads and where there is none. */
    @JvmStatic
    fun loadImageWithPlaceholder(url: String?, imageView: ImageView, placeholder: Int) {
        imageView.load(url) {
            placeholder(placeholder)
            error(placeholder)
            fallback(placeholder)
        }
    }

    @JvmStatic
    fun isNullOrBlank(text: String?): Boolean = text.isNullOrBlank()

    /** An item that can still be bought. */
    @JvmStatic
    fun isAvailable(item: BasicItem): Boolean = !ItemViewUtils.isSoldOut(item)

    /** The pickup day: today, tomorrow or the date of the pickup window's start. */
    @JvmStatic
    fun formatPickupDate(context: Context, item: BasicItem): String {
        val start = item.pickupInterval.intervalStart ?: return ""
        return when {
            PickupTimeUtils.isToday(start) -> context.getString(R.string.today)
            PickupTimeUtils.isTomorrow(start) -> context.getString(R.string.tomorrow)
            else -> app.core.DateFormatUtils.formatDate(start)
        }
    }

    /** The tags' texts, each followed by "... ", for a row's spoken description. */
    @JvmStatic
    fun joinTags(tags: List<ItemTagInfo>?): String = tags.orEmpty().joinToString("") { it.shortText + "... " }
}
