/*
 * Binds a plain list of address strings, one per row, into the manager address layout; the list
 * passed in becomes the adapter's data.
 */
package com.client.defaults.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper

/**
 * 管家负责的房屋，每行一个地址
 */
class OwnManagerItemAddressAdapter(mList: ArrayList<String>) :
    MyBaseRecyclerAdapterHelper<String, BaseViewHolder>(R.layout.item_rv_manager_address, mList) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvItemManagerAddress, item)
    }
}
