/*
 * Lets the single child be dragged past the top or bottom edge at half the finger's speed, then
 * animates it back on release. Dragging past the top can be turned off, while dragging past the
 * bottom is always allowed. Every scroll change is passed to a listener, which does nothing until
 * one is set.
 */
package com.client.defaults.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * 可回弹的ScrollView：在顶部下拉（可关闭）或底部上拉时内容跟随移动，松手后弹回；滚动位置通过监听回调
 */
class ReboundScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private var pullDownEnable = true
    private var scrollListener: (x: Int, y: Int, oldX: Int, oldY: Int) -> Unit = { _, _, _, _ -> }
    private var lastY = 0f
    /**
     * Current drag distance applied to the child as translationY; positive past the top, negative
     * past the bottom.
     */
    private var offset = 0f

    fun setPullDownEnable(enable: Boolean) {
        pullDownEnable = enable
    }

    fun setOnScrollListener(listener: (x: Int, y: Int, oldX: Int, oldY: Int) -> Unit) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener(l, t, oldl, oldt)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With no child there is nothing to move, so normal scrolling handles the event.
        val content = getChildAt(0) ?: return super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                val atTop = scrollY <= 0
                // The bottom is reached once the scroll position covers all content beyond the
                // view's height.
                val atBottom = scrollY >= content.height - height
                // Checking offset as well as dy lets a finger moving back toward the edge shrink
                // an existing drag instead of scrolling the content.
                if ((atTop && pullDownEnable && (dy > 0 || offset > 0)) || (atBottom && (dy < 0 || offset < 0))) {
                    // Halving gives the resistance: a 40 px finger move shifts the content 20 px.
                    offset += dy / 2
                    content.translationY = offset
                    // Consuming the event keeps the ScrollView from also scrolling during the
                    // drag.
                    return true
                }
            }
            // Cancel is handled like up, so an interrupted gesture still returns the content to
            // its place.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (offset != 0f) {
                content.animate().translationY(0f).setDuration(200).start()
                offset = 0f
            }
        }
        return super.onTouchEvent(ev)
    }
}
