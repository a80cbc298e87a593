/*
 * Shows a full-width popup listing debug environments in a RecyclerView fed by the given adapter.
 * The adapter handles item clicks; the popup only inflates the layout, sizes itself and wires up
 * the list.
 */
package com.client.defaults.ui.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.WindowManager.LayoutParams
import android.widget.PopupWindow
import com.client.defaults.R
import com.client.defaults.ui.adapter.DebugUrlAdapter

/**
 * 底部弹框：环境列表，点击由adapter的监听处理
 */
class DebugUrlPopupWindow(mContext: Activity, adapter: DebugUrlAdapter) : PopupWindow(mContext) {
    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_debug_url, null)
        // Transparent, so only the layout shows; a background is also what lets a touch outside close it.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.WRAP_CONTENT
        // Being focusable lets the popup take key events such as back, and together with the
        // outside-touch flag a tap outside closes it.
        isFocusable = true
        isOutsideTouchable = true
        // The layout must contain rvDebugUrl; otherwise the !! throws while the popup is being
        // built.
        contentView.findViewById<RecyclerView>(R.id.rvDebugUrl)!!.apply {
            layoutManager = LinearLayoutManager(mContext)
            this.adapter = adapter
        }
    }
}
