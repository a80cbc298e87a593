/*
 * A popup that shows up to maxColumn vertical lists side by side at a fixed height, for picking
 * values level by level. Each column is a RecyclerView with equal weight, and only the first
 * column is visible at the start. Callers give each column an adapter through setRvAdapter. They
 * then call showAndResetList, which shows one column, hides every column after it and replaces
 * that column's data. showLocation drops the popup below an anchor, with offsets given in dp.
 */
package com.client.defaults.ui.widget.filterpop.location

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.base.MyBaseViewHolder
import kotlin.properties.Delegates

class SeveralSelectPop(
        val mContext: Context,
        val maxColumn: Int = 3
) : PopupWindow(mContext) {


    private var rootView: LinearLayout by Delegates.notNull()
    private val rvList = ArrayList<RecyclerView>()
    /**
     * The same fixed height is used for the root and for every column.
     */
    private var rootHeight: Int = dp2px(400f)
    private var rootWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    private var bgColor = Color.WHITE

    init {
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // initRootView must run first, because initRvList adds the columns into rootView. Reading
        // the notNull delegate before it is assigned throws.
        initRootView()
        initRvList()
        contentView = rootView
    }


    private fun initRootView() {
        rootView = LinearLayout(mContext)
        val params = LinearLayout.LayoutParams(rootWidth, rootHeight)
        rootView.layoutParams = params
        rootView.setBackgroundColor(bgColor)
    }

    private fun initRvList() {
        for (i in 0 until maxColumn) {
            val view = RecyclerView(mContext)
            rvList.add(view)
            rootView.addView(view)
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    rootHeight)
            params.weight = 1f
            view.layoutParams = params
            view.layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Columns set to GONE take no space, so the visible columns share the row between
            // them.
            when (i) {
                0 -> view.visibility = View.VISIBLE
                else -> view.visibility = View.GONE
            }
        }
    }


    fun getRecyclerView(index: Int): RecyclerView {
        // Throws when the index is at or past the column count, for example index 3 when maxColumn
        // is 3.
        if (index > rvList.size - 1) throw Exception("out of index")
        return rvList[index]
    }

    fun showLocation(anchor: View, xOffsetDp: Float, yOffsetDp: Float) {
        showAsDropDown(anchor, dp2px(xOffsetDp), dp2px(yOffsetDp))
    }

    /**
     * 列从0开始
     */
    fun <T : MyBaseRecyclerAdapterHelper<*, *>> setRvAdapter(index: Int, mAdapter: T) {
        if (index >= maxColumn) throw  Exception("out of Rv List index")
        rvList[index].apply {
            adapter = mAdapter
        }
    }

    /**
     * 重置列表显示状态， >= index 的列  rv都不显示
     */
    fun resetRvVisable(index: Int) {
        // Called with the last column's index plus one, this returns without hiding anything.
        if (index >= maxColumn) return
        for (i in index until maxColumn) {
            rvList[i].visibility = View.GONE
        }
    }



    /**
     * Setting an adapter on the column first is required, or the cast below fails. For example,
     * with maxColumn 3, index 0 hides columns 1 and 2 and refills column 0.
     */
    fun <T> showAndResetList(index: Int, mList:ArrayList<T>){
        if (index >= maxColumn) return
        resetRvVisable(index+1)
        val rv = rvList[index]
        rv.visibility = View.VISIBLE
        (rv.adapter as MyBaseRecyclerAdapterHelper<T, MyBaseViewHolder>).setNewData(mList)
    }


    fun dp2px(dipValue: Float): Int {
        val scale: Float = mContext.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 400 dp at density 2.75 gives
        // 1100.5, which truncates to 1100.
        return (dipValue * scale + 0.5f).toInt()
    }

}
