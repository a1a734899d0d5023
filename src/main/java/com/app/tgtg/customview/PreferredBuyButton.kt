/*
 * Inflates the preferred buy button layout into this LinearLayout. It checks that the content,
 * icon, title and subtitle views are present and builds a DonationSuccessBinding from them.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import com.app.tgtg.databinding.DonationSuccessBinding

class PreferredBuyButton : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // With attachToRoot false, inflate returns the layout's own root rather than this view,
        // which the ConstraintLayout cast relies on; addView then attaches it once.
        val inflated = LayoutInflater.from(context).inflate(R.layout.preferred_buy_button, this, false)
        addView(inflated)
        // Every lookup throws with the missing view's resource name rather than letting a null
        // view through.
        val content = ViewBindings.findChildViewById(inflated, 2131361949) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131361949))
        val icon = ViewBindings.findChildViewById(inflated, 2131362994) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131362994))
        val title = ViewBindings.findChildViewById(inflated, 2131363287) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131363287))
        val root = inflated as ConstraintLayout
        val subtitle = ViewBindings.findChildViewById(inflated, 2131363629) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131363629))
        DonationSuccessBinding(root, content, icon, title, root, subtitle, 5)
    }
}
