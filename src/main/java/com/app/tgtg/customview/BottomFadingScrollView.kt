package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A scroll view whose foot fades out under an image laid over it; once laid out,
 * LayoutReadyListener hides that image when the content fits without scrolling.
 */
class BottomFadingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs)
