/*
 * Colours each repair type row from the bean's own selected flag: main_blue text on white when
 * selected, color_333 text on color_e8 otherwise. The selection lives in the beans, so the owner
 * must change the flags and refresh the adapter to move the highlight.
 */
package com.client.defaults.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.data.getColorCompat
import com.client.lib.event.RepairTypeBean

/**
 * 维修类型（左侧）：选中的类型为白底蓝字
 */
class RepairTypeAdapter(mList: ArrayList<RepairTypeBean>) : MyBaseRecyclerAdapterHelper<RepairTypeBean, BaseViewHolder>(R.layout.item_rv_repair_type, mList) {
    override fun convert(helper: BaseViewHolder, item: RepairTypeBean) {
        val tv = helper.getView<TextView>(R.id.tvItemRepairType)
        tv.text = item.name
        tv.setTextColor(mContext.getColorCompat(if (item.isSelected()) R.color.main_blue else R.color.color_333))
        tv.setBackgroundColor(mContext.getColorCompat(if (item.isSelected()) R.color.white else R.color.color_e8))
    }
}
