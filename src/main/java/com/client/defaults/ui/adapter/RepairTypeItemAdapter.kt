/*
 * Lists repair categories, each row holding a three-column grid of that category's items. convert
 * builds a new grid manager and a new RepairItemAdapter from item.children on every bind. A tap in
 * the grid reports both the category and the tapped item to the listener set by
 * setTypeItemListener.
 */
package com.client.defaults.ui.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.event.RepairItemBean
import com.client.lib.event.RepairTypeBean

class RepairTypeItemAdapter(var mList:ArrayList<RepairTypeBean> = ArrayList()) :MyBaseRecyclerAdapterHelper<RepairTypeBean, BaseViewHolder>(R.layout.item_rv_repair_classify_items, mList) {

    private var listener: OnTypeItemClickListener? = null
    fun setTypeItemListener(listener: OnTypeItemClickListener){
        this.listener = listener
    }
    override fun convert(helper: BaseViewHolder, item: RepairTypeBean) {
        helper.setText(R.id.tvItemRepairTypeTitle,item.name)
        val rv = helper.getView<RecyclerView>(R.id.rvRepairGridItems)
        val manager = GridLayoutManager(mContext, 3)
        rv.layoutManager = manager
        val adapter = RepairItemAdapter(item.children)
        rv.adapter = adapter

      // This lambda's adapter parameter is the inner grid adapter, so position indexes
      // item.children; with no listener set, the tap is ignored.
      adapter.setOnItemClickListener { adapter, view, position ->
          listener?.onItemClick(item,adapter.data[position] as RepairItemBean)
      }
    }
    interface OnTypeItemClickListener{
        fun onItemClick(type:RepairTypeBean,item:RepairItemBean )
    }
}
