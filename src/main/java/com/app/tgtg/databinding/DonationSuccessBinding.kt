package com.app.tgtg.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of the preferred buy button's layout (preferred_buy_button), as the build tools merged
 * its binding: the root twice, its card with icon, title and subtitle, and the binding's kind (5).
 * Not the donation dialog's generated `databinding.DonationSuccessBinding`.
 */
class DonationSuccessBinding(
    val rootView: ConstraintLayout,
    val content: ConstraintLayout,
    val icon: ImageView,
    val title: TextView,
    val rootLayout: ConstraintLayout,
    val subtitle: TextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
