/*
 * Inflates the nearby-badges item layout and wraps its root frame and recycler view in a view
 * binding, failing at once when the recycler view is missing.
 */
package app.badge.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.databinding.ItemViewNearbyBadgesBinding
import androidx.viewbinding.ViewBindings

object NearbyBadgesInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemViewNearbyBadgesBinding {
    override fun invoke(
        inflater: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): ItemViewNearbyBadgesBinding {
        // Inflating with attachToRoot false still uses the parent for layout params but returns
        // the inflated view itself, so attachment is done by hand below. If p2 is true and p1 is
        // null, the addView call throws.
        var view = inflater.inflate(R.layout.item_view_nearby_badges, p1, false)
        if (p2) {
            p1!!.addView(view)
        }

        // The cast assumes the layout's root view is a FrameLayout; any other root type throws
        // ClassCastException.
        var root = view as FrameLayout
        var recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.nearbyRecyclerView)
        if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nearbyRecyclerView))
        }

        return ItemViewNearbyBadgesBinding(
            root,
            recyclerView
        )
    }
}
