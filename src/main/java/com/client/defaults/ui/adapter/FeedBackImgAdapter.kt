/*
 * Binds each image address to a row that loads it with setImageUrl and registers the delete icon
 * as a child click, so the owner handles removal through its item-child click listener.
 */
package com.client.defaults.ui.adapter

import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.base.MyBaseViewHolder

/**
 * 投诉的图片：每项是图片的完整地址，删除按钮作为子控件点击
 */
class FeedBackImgAdapter : MyBaseRecyclerAdapterHelper<String, MyBaseViewHolder>(R.layout.item_feed_back_img, arrayListOf()) {
    override fun convert(helper: MyBaseViewHolder, item: String) {
        helper.setImageUrl(R.id.ivItemFeedBackImg, item)
        helper.addOnClickListener(R.id.ivItemFeedBackDelete)
    }
}
