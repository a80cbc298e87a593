/*
 * Binds repair records, finding each record's icon and name in the RepairCatalog items whose code
 * matches repairSubType. The catalog list is read once, when the adapter is created, and every row
 * is matched against it.
 */
package com.client.defaults.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.defaults.utils.RepairCatalog
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.event.RepairInfoBean

/**
 * 我的报修：维修项（图标、名称）、地址、预约日期和时间段
 */
class RepairListAdapter(mList: ArrayList<RepairInfoBean>) : MyBaseRecyclerAdapterHelper<RepairInfoBean, BaseViewHolder>(R.layout.item_rv_repair, mList) {
    private val items = RepairCatalog.instance.allRepairItems

    override fun convert(helper: BaseViewHolder, item: RepairInfoBean) {
        val repairItem = items.firstOrNull { it.code == item.repairSubType }
        // When no catalog item matches, the icon and name views are not set in this call; with no
        // orderTime, the time text is the date followed by a space.
        if (repairItem != null) {
            helper.setImageResource(R.id.ivItemRepair, repairItem.resId)
                .setText(R.id.tvItemRepairName, repairItem.name)
        }
        // orderDate may carry a time part ("yyyy-MM-ddTHH:mm:ss"); only the date is shown
        helper.setText(R.id.tvItemRepairAddress, item.address)
            .setText(R.id.tvItemRepairTime, "${item.orderDate.substringBefore("T")} ${item.orderTime ?: ""}")
    }
}
