/*
 * Binds the cards of a resource list. Each card gets its margins from its position, a rounded
 * image with a placeholder fallback, the user's address and a monthly price.
 */
package com.client.defaults.ui.adapter

import android.view.ViewGroup
import com.client.defaults.R
import com.client.lib.api.ApiConfig
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.base.MyBaseViewHolder
import com.client.lib.data.dp2px
import com.client.lib.event.ResourceInfo
import java.util.ArrayList

class MainResourceRvAdapter(mList: ArrayList<ResourceInfo> = arrayListOf()) :
    MyBaseRecyclerAdapterHelper<ResourceInfo, MyBaseViewHolder>(R.layout.item_rv_main_resource, mList) {
    override fun convert(helper: MyBaseViewHolder, item: ResourceInfo) {
        helper.itemView.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // The first card gets a 20dp left margin and the last card gets 10dp on the left and
            // 20dp on the right. Every other card gets 10dp on the left. With a single item,
            // position 0 matches first, so that card gets no right margin.
            when (helper.getAdapterPosition()) {
                0 -> {
                    params.setMargins(mContext.dp2px(20f), 0, 0, 0)
                }
                data.size - 1 -> {
                    params.setMargins(mContext.dp2px(10f), 0, mContext.dp2px(20f), 0)
                }
                else -> {
                    params.setMargins(mContext.dp2px(10f), 0, 0, 0)
                }
            }
            // Assigning the params back asks the view to lay itself out again with the new
            // margins.
            layoutParams = params
        }
        val url = item.url
        // The placeholder is used when the url is null or when setRoundImageUrl returns null.
        if (url == null ||
            helper.setRoundImageUrl(R.id.ivItemMain, ApiConfig.getBaseImageUrl() + url) == null
        ) {
            helper.setRoundImageResource(R.id.ivItemMain, R.drawable.icon_resource_no_img)
        }
        helper.setText(R.id.tvItemAddress, item.userAddress)
        // The price is shown with a per-month suffix appended.
        helper.setText(R.id.tvItemPrice, "${item.price}/月")
    }
}
