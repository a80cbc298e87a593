/*
 * Binds one row per house keeper. The row shows a short avatar label and the full name, reports
 * taps on the phone icon as a child click, and fills a nested vertical list with the keeper's
 * comma-separated addresses.
 */
package com.client.defaults.ui.adapter

import android.support.v7.widget.RecyclerView
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.base.MyBaseViewHolder
import com.client.lib.data.initVerticalLayoutManager
import com.client.lib.event.HouseManagerInfoBean
import java.util.ArrayList

class HouseManagerAdapter : MyBaseRecyclerAdapterHelper<HouseManagerInfoBean, MyBaseViewHolder>(R.layout.item_rv_contact, arrayListOf()) {
    override fun convert(helper: MyBaseViewHolder, item: HouseManagerInfoBean) {
        // Names of three or more characters keep only their last two, so "ABCD" shows "CD".
        // Shorter names are shown whole, and a null name shows nothing.
        helper.setText(R.id.tvItemHead, item.houseKeeperName?.run {
            if (length >= 3) substring(length - 2) else this
        } ?: "").setText(R.id.tvItemName, item.houseKeeperName ?: "")
            .addOnClickListener(R.id.ivItemPhone)
        val address = item.address ?: ""
        var addresses = arrayListOf<String>()
        // An empty or null address leaves the list empty, so the nested list shows no rows. For
        // example, "a,b" becomes ["a", "b"].
        if (address.isNotEmpty()) {
            if (address.contains(",")) {
                addresses = address.split(",") as ArrayList<String>
            } else {
                addresses.add(address)
            }
        }
        // A new nested adapter is created on every bind, so recycled rows never show another
        // keeper's addresses.
        val addressRv = helper.getView<RecyclerView>(R.id.rvManagerAddress)
        addressRv.initVerticalLayoutManager()
        addressRv.adapter = OwnManagerItemAddressAdapter(addresses)
    }
}
