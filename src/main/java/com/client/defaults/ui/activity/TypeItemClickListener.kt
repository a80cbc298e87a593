/*
 * When a repair item is tapped, opens the repair creation route, passing the tapped type's and
 * item's codes and names as string extras.
 */
package com.client.defaults.ui.activity

import com.client.defaults.router.getDefaultRouterPath
import com.client.defaults.ui.adapter.RepairTypeItemAdapter
import com.client.lib.data.routerJump
import com.client.lib.event.RepairItemBean
import com.client.lib.event.RepairTypeBean

class TypeItemClickListener : RepairTypeItemAdapter.OnTypeItemClickListener {
    override fun onItemClick(type: RepairTypeBean, item: RepairItemBean) {
        // The receiving screen has to read these same four keys.
        routerJump(getDefaultRouterPath().getRepairCreatePath()) {
            putString("typeCode", type.code)
            putString("itemCode", item.code)
            putString("typeName", type.name)
            putString("itemName", item.name)
        }
    }
}
