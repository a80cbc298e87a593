/*
 * Binds house listings and adds two data helpers: clearData swaps in an empty list, and setList
 * appends a page to the current data and redraws every row.
 */
package com.client.defaults.ui.adapter

import com.client.defaults.R
import com.client.lib.api.ApiConfig
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.base.MyBaseViewHolder
import com.client.lib.event.ResourceInfo

/**
 * 房源列表：图片、标题、区域 · 面积 · 地铁、标签、租金
 */
class ResourceItemAdapter(mList: ArrayList<ResourceInfo> = arrayListOf()) :
    MyBaseRecyclerAdapterHelper<ResourceInfo, MyBaseViewHolder>(R.layout.item_rv_resource, mList) {

    override fun convert(helper: MyBaseViewHolder, item: ResourceInfo) {
        val url = item.url
        // A null url shows the bundled no-image drawable; otherwise the relative path is prefixed
        // with ApiConfig.baseImageUrl.
        if (url == null) {
            helper.setImageResource(R.id.ivItemResource, R.drawable.icon_resource_no_img)
        } else {
            helper.setImageUrl(R.id.ivItemResource, ApiConfig.baseImageUrl + url)
        }
        helper.setText(R.id.tvItemResourceTitle, item.title)
        // listOfNotNull drops a missing town or subway line. Example: town "A", area 50 and no
        // subway gives "A · 50㎡".
        helper.setText(R.id.tvItemResourceInfo, listOfNotNull(item.townName, "${item.area}㎡", item.subway).joinToString(" · "))
        helper.setText(R.id.tvItemResourceTags, item.tags.joinToString(" "))
        helper.setText(R.id.tvItemResourcePrice, "${item.price}元/月")
    }

    fun clearData() {
        setNewData(arrayListOf())
    }

    /**
     * 追加一页
     */
    fun setList(list: List<ResourceInfo>) {
        data.addAll(list)
        notifyDataSetChanged()
    }
}
