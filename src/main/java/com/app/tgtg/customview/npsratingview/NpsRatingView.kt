package com.app.tgtg.customview.npsratingview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.list.ItemListener

/** A row of rating emojis; a tap on one selects it and tells the listener its index. */
class NpsRatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Shows [ratings] (the emojis), [selected] raised, and tells [listener] of each pick. */
    fun setRatings(ratings: List<*>, selected: Int, listener: (Int) -> Unit) {
        removeAllViews()
        ratings.forEachIndexed { index, emoji ->
            addView(TextView(context).apply {
                text = emoji.toString()
                textSize = 28f
                alpha = if (index == selected) 1f else 0.5f
                setPadding(12, 12, 12, 12)
                setOnClickListener {
                    for (i in 0 until childCount) getChildAt(i).alpha = if (i == index) 1f else 0.5f
                    listener(index)
                }
            })
        }
    }

    /** The manufacturer menu's rating row: [ratings] with [selected] raised; a pick goes to [listener]. */
    fun setup(ratings: List<Int>, selected: Int, listener: ItemListener) {
        setRatings(ratings, selected) { listener.onPositionChanged(it) }
    }
}
