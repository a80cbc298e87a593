/*
 * Lists housekeepers as contact rows: an avatar label, the name, a tappable phone icon and a
 * nested vertical list of their house addresses.
 */
package com.client.defaults.ui.adapter

import android.support.v7.widget.RecyclerView
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.base.MyBaseViewHolder
import com.client.lib.data.initVerticalLayoutManager
import com.client.lib.event.UserManagerInfoBean

class UserOwnManagerAdapter :MyBaseRecyclerAdapterHelper<UserManagerInfoBean,MyBaseViewHolder>(R.layout.item_rv_contact,ArrayList()){
    override fun convert(helper: MyBaseViewHolder, item: UserManagerInfoBean) {
        // 名字长度不少于3时只取最后两个字
        val headerLabel = item.houseKeeperName
               ?.let { labelName->if (labelName.length>=3){labelName.substring(labelName.length-2)}else labelName }
                ?:""
        helper.setText(R.id.tvItemHead,headerLabel)
                .setText(R.id.tvItemName,item.houseKeeperName?:"")
                .addOnClickListener(R.id.ivItemPhone)
        val addresses = ArrayList<String>()
        // A null houseAddr leaves the nested address list empty.
        item.houseAddr?.let { addresses.addAll(it) }
        val rvItemAddress = helper.getView<RecyclerView>(R.id.rvManagerAddress)
        rvItemAddress.initVerticalLayoutManager()
        rvItemAddress.adapter = OwnManagerItemAddressAdapter(addresses)
    }
}
