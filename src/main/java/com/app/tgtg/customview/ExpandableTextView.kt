package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text shown folded to the lines its layout allows (maxLines); [toggle] unfolds it whole and
 * folds it again.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val foldedLines = maxLines

    var expanded = false
        private set

    fun toggle() {
        expanded = !expanded
        maxLines = if (expanded) Int.MAX_VALUE else foldedLines
    }
}
