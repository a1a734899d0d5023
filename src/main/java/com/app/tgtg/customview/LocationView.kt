package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.adyen.checkout.ui.core.a_2

/**
 * The selected location above a list: its name and the search radius around it. A tap asks to
 * change the location.
 */
class LocationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val nameText: TextView
    private val radiusText: TextView

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_location, this)
        nameText = requireViewById(R.id.locationName)
        radiusText = requireViewById(R.id.locationRadius)
    }

    fun setLocationName(name: String) {
        nameText.text = name
    }

    /** The radius in kilometres. */
    fun setLocationRadius(radius: Int) {
        radiusText.text = context.getString(R.string.discover_radius, radius)
    }

    /** Run when the view is tapped (the merged listener's kind 25). */
    var clickCallback: (() -> Unit)? = null

    fun setOnChangeLocation(listener: () -> Unit) {
        clickCallback = listener
        setOnClickListener(a_2(this, 25))
    }
}
