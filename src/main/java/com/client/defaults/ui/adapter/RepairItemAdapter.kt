/*
 * Binds each repair item to a grid cell showing its icon and name; the bean carries the drawable
 * id itself, so no lookup happens here.
 */
package com.client.defaults.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.event.RepairItemBean

/**
 * 维修项（右侧网格）：图标和名称
 */
class RepairItemAdapter(mList: ArrayList<RepairItemBean>) : MyBaseRecyclerAdapterHelper<RepairItemBean, BaseViewHolder>(R.layout.item_rv_repair_item, mList) {
    override fun convert(helper: BaseViewHolder, item: RepairItemBean) {
        helper.setImageResource(R.id.ivItemRepairIcon, item.resId)
            .setText(R.id.tvItemRepairItemName, item.name)
    }
}
