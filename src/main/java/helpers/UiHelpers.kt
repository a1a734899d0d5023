package helpers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import app.core.DateFormatUtils
import app.core.ItemViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.favWidget.FavouriteWidgetProvider
import com.app.tgtg.model.remote.item.response.BasicItem
import pricing.PriceFormatter
import java.text.DateFormat
import java.util.Date

/** The favourites widget's views and taps (ParcelUtils.updateWidget). */
object UiHelpers {

    private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * Fills one item slot (name, store, pickup, price); a tap opens the item's screen, entered from
     * the widget. Without an item the slot's container, if it has one, is hidden.
     */
    @JvmStatic
    fun bindFavouriteItem(
        context: Context,
        views: RemoteViews,
        item: BasicItem?,
        nameId: Int,
        storeId: Int,
        priceId: Int,
        pickupId: Int,
        rootId: Int,
        containerId: Int?,
    ) {
        containerId?.let { views.setViewVisibility(it, if (item == null) View.GONE else View.VISIBLE) }
        if (item == null) return
        views.setTextViewText(nameId, ItemViewUtils.getItemName(context, item))
        views.setTextViewText(storeId, item.store.storeName ?: "")
        views.setTextViewText(priceId, PriceFormatter.format(item.information.displayPrice, 1))
        views.setTextViewText(pickupId, DateFormatUtils.getPickupIntervalText(context, item.pickupInterval, item.itemState, false))
        val open = Intent(context, ItemViewActivity::class.java)
            .putExtra("item_id", item.information.itemId.value)
            .putExtra("enterFrom", "Widget")
        views.setOnClickPendingIntent(rootId, PendingIntent.getActivity(context, rootId, open, FLAGS))
    }

    /** "Updated" with the time the favourites were read. */
    @JvmStatic
    fun bindLastUpdate(context: Context, views: RemoteViews, id: Int, lastUpdate: Long) {
        views.setTextViewText(id, context.getString(R.string.widget_last_update, DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(lastUpdate))))
    }

    /** Sends action to the widget (its refresh buttons). */
    @JvmStatic
    fun actionPendingIntent(context: Context, action: String): PendingIntent =
        PendingIntent.getBroadcast(context, action.hashCode(), Intent(context, FavouriteWidgetProvider::class.java).setAction(action), FLAGS)

    /** Opens the app at the favourites, through their deep link as a widget's. */
    @JvmStatic
    fun openAppPendingIntent(context: Context): PendingIntent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("com.app.tgtg://stores/favorites?from_widget=true")).setPackage(context.packageName)
        return PendingIntent.getActivity(context, 1, link, FLAGS)
    }

    /** Opens the app at its start (a user who is not logged in gets the login screen). */
    @JvmStatic
    fun primaryActionPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), FLAGS)
}
