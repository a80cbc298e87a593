/*
 * Binds each DebugChangeBean in the environment-switch list to a row that shows only its name; the
 * list passed in becomes the adapter's data.
 */
package com.client.defaults.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.defaults.event.DebugChangeBean
import com.client.lib.base.MyBaseRecyclerAdapterHelper

/**
 * 环境切换的列表：每个渠道一行
 */
class DebugUrlAdapter(mList: ArrayList<DebugChangeBean>) :
    MyBaseRecyclerAdapterHelper<DebugChangeBean, BaseViewHolder>(R.layout.item_debug_url, mList) {
    override fun convert(helper: BaseViewHolder, item: DebugChangeBean) {
        helper.setText(R.id.tvItemDebugUrl, item.name)
    }
}
