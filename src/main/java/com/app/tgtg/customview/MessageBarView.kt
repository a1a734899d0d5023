/*
 * Inflates a message bar layout into this LinearLayout and keeps its icon and text views in
 * binding, so show() can fill them. show() sets a fixed icon and string, then fades and slides the
 * bar in. show(message) runs the same steps and then swaps in its own text.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import databinding.MessageBarBinding
import refresh.ItemRefreshCoroutine
import androidx.viewbinding.ViewBindings

class MessageBarView : LinearLayout {
    var binding: MessageBarBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflated = LayoutInflater.from(context).inflate(R.layout.message_bar, this, false)
        addView(inflated)
        // Each lookup throws with the resource name of the missing view rather than building a
        // binding with a null view.
        val icon = ViewBindings.findChildViewById(inflated, 2131362730) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131362730))
        val message = ViewBindings.findChildViewById(inflated, 2131362890) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131362890))
        binding = MessageBarBinding(inflated as ConstraintLayout, icon, message)
    }

    fun show() {
        binding.icon.setImageResource(R.drawable.ic_favorite_available_item)
        binding.message.text = context.getString(R.string.add_onboarding_tooltip_private_items_title)
        // Reset to transparent and 10 pixels up on every call, so the 200 ms fade and slide always
        // start from the same place, even if the bar is already showing.
        alpha = 0f
        translationY = -10f
        visibility = View.VISIBLE
        animate().setDuration(200).alpha(1f).translationY(0f).setStartDelay(0).withEndAction(
            ItemRefreshCoroutine(this, 0),
        ).start()
    }

    /** Shows the bar the same way, with message as its text. */
    fun show(message: String) {
        show()
        // Must run after show(), which writes the default string; in the other order that default
        // would replace message.
        binding.message.text = message
    }
}
