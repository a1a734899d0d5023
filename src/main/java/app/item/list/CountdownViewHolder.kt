/*
 * Caches the countdown card's views and holds its timer state. Every lookup uses !!, so a layout
 * missing any of these ids throws while the holder is built. CountdownItemDelegate writes the
 * coroutine scope and countdownJob, starting and cancelling timers on them.
 */
package app.item.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CountdownViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val storeNameText: TextView = view.findViewById<TextView>(R.id.store_name)!!
    val itemNameText: TextView = view.findViewById<TextView>(R.id.item_name)!!
    val priceText: TextView = view.findViewById<TextView>(R.id.item_price)!!
    /**
     * Looked up by the rating_right_divider id; the delegate only ever hides it.
     */
    val overlayView: View = view.findViewById<View>(R.id.rating_right_divider)!!
    val distanceText: TextView = view.findViewById<TextView>(R.id.distance)!!
    val coverImage: ImageView = view.findViewById<ImageView>(R.id.cover_image)!!
    private val layout: LinearLayout = view.findViewById<LinearLayout>(R.id.content_layout)!!
    val logoImage: ImageView = view.findViewById<ImageView>(R.id.store_logo)!!
    val countdownLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.center_layout)!!
    /**
     * The buy_now and buy_later views hold the hours and minutes counts written by the countdown
     * callback.
     */
    val countdownHoursText: TextView = view.findViewById<TextView>(R.id.buy_now)!!
    val countdownMinutesText: TextView = view.findViewById<TextView>(R.id.buy_later)!!
    val expiredText: TextView = view.findViewById<TextView>(R.id.sold_out)!!
    val expiredLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.icons_layout)!!
    val expiredIconFirst: ImageView = view.findViewById<ImageView>(R.id.logo_picture_overlay)!!
    val expiredIconSecond: ImageView = view.findViewById<ImageView>(R.id.logo_picture_overlay_logo)!!
    val cardView: CardView = view.findViewById<CardView>(R.id.card_view)!!
    val favoriteIcon: FavoriteIconView = view.findViewById<FavoriteIconView>(R.id.favorite_button)!!
    /**
     * Each holder has its own scope on the main dispatcher, so timer callbacks write to views on
     * the main thread.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * This is null until a timer starts and again after a cancel. A timer that finishes on its own
     * stays here inactive, which is why callers check isActive.
     */
    var countdownJob: Job? = null
}
