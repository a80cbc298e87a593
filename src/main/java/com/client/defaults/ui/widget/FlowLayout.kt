/*
 * Lays out clickable word tags left to right, moving to a new row when the next tag would overflow
 * the width. setData appends one TextView per word, each of which reports its word when tapped.
 * onMeasure and onLayout use the same wrapping rule and spacing, so the measured height matches
 * where the tags are placed.
 */
package com.client.defaults.ui.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.client.defaults.R
import com.client.lib.data.dp2px

/**
 * 流式标签：每个词一个可点的标签，一行放不下时换行
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /**
     * Used both as the gap between tags in a row and as the gap between rows.
     */
    private val space = context.dp2px(10f)

    /**
     * 追加标签，点击时把该词交给 body
     */
    fun setData(list: ArrayList<String>, body: (String) -> Unit) {
        // Adds to the tags already present; call clear first to replace them.
        list.forEach { word ->
            addView(TextView(context).apply {
                text = word
                textSize = 13f
                setTextColor(ContextCompat.getColorStateList(context, R.color.selector_flow_tag_text))
                setBackgroundResource(R.drawable.selector_flow_tag)
                setPadding(context.dp2px(12f), context.dp2px(5f), context.dp2px(12f), context.dp2px(5f))
                setOnClickListener { body(word) }
            })
        }
    }

    fun clear() {
        removeAllViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Row width available for tags after horizontal padding.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // AT_MOST caps each tag at the row width, so a single long tag cannot be wider than
            // its row.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
            // 放不下时换行（行首的标签总是放在本行）
            if (lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                height += lineHeight + space
                lineWidth = 0
                lineHeight = 0
            }
            // The gap is added after every tag. Example with a 300 px row, a 10 px gap and three
            // 120 px tags: after the first the row holds 130, the second fits (250 ≤ 300) and
            // brings it to 260, and the third would need 380, so it moves to a new row.
            lineWidth += child.measuredWidth + space
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // The last row's height is added here because the loop only adds a row's height when it
        // wraps.
        height += lineHeight + paddingTop + paddingBottom
        // Always takes the full offered width; the height follows the rows, limited by the
        // parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The same test as in onMeasure; a tag that starts a row is placed even if it is wider
            // than the row.
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight + space
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + space
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
