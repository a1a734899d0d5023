/*
 * Caches the views of a basic item row for BasicItemDelegate, so each is looked up once per holder
 * instead of on every bind. Every lookup uses !!, so the layout must contain all of these ids or
 * construction throws.
 */
package app.item.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.customview.TagContainerView

class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val storeNameText: TextView = view.findViewById<TextView>(R.id.store_name)!!
    val pickupDateText: TextView = view.findViewById<TextView>(R.id.pickup_date)!!
    val priceText: TextView = view.findViewById<TextView>(R.id.price)!!
    val originalPriceText: TextView = view.findViewById<TextView>(R.id.original_price)!!
    val favoriteIcon: FavoriteIconView = view.findViewById<FavoriteIconView>(R.id.favorite_icon)!!
    val dynamicPriceIcon: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.dynamic_price_icon)!!
    val starIcon: ImageView = view.findViewById<ImageView>(R.id.star_icon)!!
    val ratingText: TextView = view.findViewById<TextView>(R.id.rating)!!
    /**
     * Both dividers are shown along with the rating and hidden again when the distance is 0.0.
     */
    val ratingLeftDivider: View = view.findViewById<View>(R.id.rating_left_divider)!!
    val ratingRightDivider: View = view.findViewById<View>(R.id.rating_right_divider)!!
    val pickupIntervalText: TextView = view.findViewById<TextView>(R.id.pickup_interval)!!
    val distanceText: TextView = view.findViewById<TextView>(R.id.distance)!!
    val coverImage: ImageView = view.findViewById<ImageView>(R.id.cover_picture)!!
    /**
     * Dimmed together with coverImage when the item is unavailable.
     */
    val contentLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.content_layout)!!
    val logoImage: ImageView = view.findViewById<ImageView>(R.id.logo_picture)!!
    /**
     * Receives the item's tags and is hidden when there are none.
     */
    val tagContainer: TagContainerView = view.findViewById<TagContainerView>(R.id.tag_container)!!
}
