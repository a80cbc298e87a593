/*
 * Builds an image carousel from local resource ids or image URLs, with a row of dots along the
 * bottom edge. Both setters turn their input into ImageViews and hand them to setPages, which
 * rebuilds the dots, returns to page 0 and restarts the timer. The pages list is shared by the
 * adapter, the dot row and the timer. The timer is a single posted Runnable that advances one page
 * and then posts itself again. The Runnable is removed whenever auto-play is reset or the view
 * leaves the window.
 */
package com.client.defaults.ui.widget

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.client.defaults.R
import com.client.lib.data.dp2px
import com.client.lib.data.loadFromUrl

/**
 * 轮播图：本地图片或网络图片，自动翻页，底部圆点指示
 */
class BannerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    private val indicatorContainer = LinearLayout(context)
    private val pages = arrayListOf<ImageView>()
    private var autoPlay = true
    private val autoPlayInterval = 4000L
    /**
     * Runs showNext, which reschedules itself through setAutoPlay, so a single post keeps the
     * carousel turning.
     */
    private val nextPage = Runnable { showNext() }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicatorContainer.gravity = Gravity.CENTER
        addView(indicatorContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
            bottomMargin = context.dp2px(8f)
        })
        // The adapter serves the same ImageView instances held in pages rather than creating new
        // ones, so each page view exists once and is attached to the pager only while it is
        // instantiated.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Swipes and timed page changes both arrive here, so the dots follow either kind of
            // move.
            override fun onPageSelected(position: Int) {
                showIndicator(position)
            }
        })
    }

    fun setViewResIds(resIds: List<Int>) {
        setPages(resIds.map { res -> newPage().apply { setImageResource(res) } })
    }

    fun setViewUrls(urls: List<String>) {
        setPages(urls.map { url -> newPage().apply { loadFromUrl(url) } })
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        // Clears any pending tick first, so repeated calls never stack several timers.
        removeCallbacks(nextPage)
        // A single page or an empty list gets no timer, since there is nothing to rotate to.
        if (autoPlay && pages.size > 1) postDelayed(nextPage, autoPlayInterval)
    }

    fun setIndicatorContainerVisable(visible: Boolean) {
        indicatorContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun newPage() = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private fun setPages(list: List<ImageView>) {
        pages.clear()
        pages.addAll(list)
        pager.adapter?.notifyDataSetChanged()
        indicatorContainer.removeAllViews()
        pages.forEach {
            // One 6dp dot per page, with 3dp on each side; the dots get their colours from
            // showIndicator.
            indicatorContainer.addView(View(context), LinearLayout.LayoutParams(context.dp2px(6f), context.dp2px(6f)).apply {
                leftMargin = context.dp2px(3f)
                rightMargin = context.dp2px(3f)
            })
        }
        // Resets to the first page and colours its dot directly, because the list has been
        // replaced.
        pager.currentItem = 0
        showIndicator(0)
        // Restarts the timer with the current setting, so the new set of pages gets a full
        // interval before it first turns.
        setAutoPlay(autoPlay)
    }

    private fun showIndicator(position: Int) {
        for (i in 0 until indicatorContainer.childCount) {
            // The selected dot is white and the rest are grey; a position with no dot leaves every
            // dot grey.
            indicatorContainer.getChildAt(i).setBackgroundResource(if (i == position) R.color.white else R.color.color_9b)
        }
    }

    private fun showNext() {
        // Wraps to the start: with 3 pages and page 2 showing, (2 + 1) % 3 gives 0.
        if (pages.size > 1) pager.currentItem = (pager.currentItem + 1) % pages.size
        setAutoPlay(autoPlay)
    }

    override fun onDetachedFromWindow() {
        // Stops the posted tick so it cannot run against a view that is no longer shown.
        removeCallbacks(nextPage)
        super.onDetachedFromWindow()
    }
}
