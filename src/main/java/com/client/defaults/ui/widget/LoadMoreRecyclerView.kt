/*
 * Reports that the list has reached its end while the user scrolls down, passing the current item
 * count. An isLoading flag blocks further reports until stopLoading is called, so the caller must
 * clear it after each load, even one that fails.
 */
package com.client.defaults.ui.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * 滑到底部时回调加载更多（参数为已加载的条数）；回调后要 stopLoading 才会再次回调
 */
class LoadMoreRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var isLoading = false
    private var loadMoreListener: ((Int) -> Unit)? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val listener = loadMoreListener ?: return
                // Only downward scrolls count, and canScrollVertically(1) being false means the
                // bottom has been reached.
                if (dy > 0 && !isLoading && !canScrollVertically(1)) {
                    isLoading = true
                    // With no adapter the count is 0. The flag is set before the call so a scroll
                    // event during the callback cannot report again.
                    listener(adapter?.itemCount ?: 0)
                }
            }
        })
    }

    fun setLoadMoreListener(listener: (Int) -> Unit) {
        loadMoreListener = listener
    }

    fun stopLoading() {
        isLoading = false
    }
}
