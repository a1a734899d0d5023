/*
 * Arranges child views left to right and wraps them onto new rows when the width runs out, with
 * configurable horizontal and vertical gaps. The constructor reads both gaps from styled
 * attributes. Children must carry the nested MarginLayoutParams subclass because measure and
 * layout cast to it. onMeasure counts rows and finds the widest row, treating every row as tall as
 * the tallest child. onLayout then places the children row by row, using each row's own tallest
 * child.
 */
package com.app.tgtg.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import com.app.tgtg.R

class FlowLayout(context: Context, set: AttributeSet?) : ViewGroup(context, set) {
    private val horizontalSpacing: Int
    private val verticalSpacing: Int

    class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)
    }

    init {
        // Both gaps come from the FlowLayout styleable as pixel sizes and default to 0, and the
        // array is recycled even if reading throws.
        val attrsArray = context.obtainStyledAttributes(set, R.styleable.FlowLayout)
        try {
            horizontalSpacing = attrsArray.getDimensionPixelSize(0, 0)
            verticalSpacing = attrsArray.getDimensionPixelSize(3, 0)
        } finally {
            attrsArray.recycle()
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // -2 is WRAP_CONTENT, so children added without params wrap both dimensions.
        return LayoutParams(-2, -2)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var totalMeasuredHeight = 0
        var maxChildHeight = 0
        var maxChildWidth = 0

        val specModeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val parentSizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentSizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        var measureChildWidth = 0

        var lines = 1

        for (child in children) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val layoutParam = child.layoutParams as LayoutParams
            // A child wraps when the line plus its margins and one gap exceeds the inner width.
            // With a 300 px inner width, a 250 px line, a 40 px child and a 16 px gap, 306 > 300
            // starts a new row.
            if (measureChildWidth + child.measuredWidth + layoutParam.leftMargin + layoutParam.rightMargin + horizontalSpacing > parentSizeWidth - paddingLeft - paddingRight) {
                lines++
                maxChildWidth = if (maxChildWidth < measureChildWidth) measureChildWidth else maxChildWidth
                // A new row starts with no leading gap. The gap is added only after each child
                // that fits.
                measureChildWidth = child.measuredWidth + layoutParam.leftMargin + layoutParam.rightMargin
                maxChildHeight = maxOf(maxChildHeight, child.measuredHeight + layoutParam.topMargin + layoutParam.bottomMargin)
            } else {
                measureChildWidth += child.measuredWidth + layoutParam.leftMargin + layoutParam.rightMargin + horizontalSpacing
                if (maxChildHeight < child.measuredHeight + layoutParam.topMargin + layoutParam.bottomMargin) maxChildHeight =
                    child.measuredHeight + layoutParam.topMargin + layoutParam.bottomMargin
            }
        }

        val finalWidth = if (maxChildWidth < measureChildWidth) measureChildWidth else maxChildWidth

        //Had to add margin between each (lines-1) layout rows
        totalMeasuredHeight = (maxChildHeight * lines) + ((lines - 1) * verticalSpacing)

        maxChildWidth = finalWidth + paddingLeft + paddingRight
        maxChildHeight = totalMeasuredHeight + paddingTop + paddingBottom

        // An EXACTLY spec keeps the parent's size. Any other mode uses the content size plus
        // padding.
        setMeasuredDimension(
            if (specModeWidth == MeasureSpec.EXACTLY) parentSizeWidth else maxChildWidth,
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) parentSizeHeight else maxChildHeight
        )

        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l
        var childRight = paddingLeft
        var childTop = paddingTop
        var lineHeight = 0
        for (child in children) {
            val childParams = child.layoutParams as LayoutParams
            val childWidth = child.measuredWidth + childParams.leftMargin + childParams.rightMargin
            val childHeight = child.measuredHeight + childParams.topMargin + childParams.bottomMargin
            // This check leaves out the gap because childRight already includes the gap added
            // after the previous child.
            if (childRight + childWidth > maxWidth - paddingRight) {
                childRight = paddingLeft
                childTop += lineHeight + verticalSpacing

                //Reset line height
                lineHeight = 0
            }
            val childLeft = childRight + childParams.leftMargin
            // Despite its name, childBottom holds the child's top edge, placed below its top
            // margin.
            val childBottom = childTop + childParams.topMargin
            child.layout(childLeft, childBottom, childLeft + child.measuredWidth, childBottom + child.measuredHeight)
            childRight += childWidth + horizontalSpacing

            //Track current line height
            lineHeight = if (lineHeight < childHeight) childHeight else lineHeight
        }

    }
}
