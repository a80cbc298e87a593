/*
 * Binds one row per message type: its name, the latest content or a placeholder, the date and an
 * unread badge. An empty content string shows the placeholder instead of a blank line. typeName in
 * the companion is shared with MessageListActivity, which uses it for its title.
 */
package com.client.defaults.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.lib.base.MyBaseRecyclerAdapterHelper
import com.client.lib.event.MessageType
import com.client.lib.event.MessageTypeBean

/**
 * 消息中心：每个消息类型一行，未读数、最新一条消息的内容和时间
 */
class MessageTypesAdapter(mList: ArrayList<MessageTypeBean>) :
    MyBaseRecyclerAdapterHelper<MessageTypeBean, BaseViewHolder>(R.layout.item_rv_msg_type, mList) {
    override fun convert(helper: BaseViewHolder, item: MessageTypeBean) {
        helper.setText(R.id.tvItemMsgTypeName, typeName(item.type))
            .setText(R.id.tvItemMsgTypeContent, if (item.content.isEmpty()) "暂无消息" else item.content)
            .setText(R.id.tvItemMsgTypeDate, item.date)
            // The badge is hidden at 0; counts above 99 show "99+".
            .setText(R.id.tvItemMsgTypeCount, if (item.count > 99) "99+" else "${item.count}")
            .setGone(R.id.tvItemMsgTypeCount, item.count > 0)
    }

    /**
     * typeName is a when expression without else, so a new MessageType constant stops the code
     * compiling until it is given a name here.
     */
    companion object {
        /** 消息类型的名称，也是消息列表的标题 */
        fun typeName(type: MessageType) = when (type) {
            MessageType.SYSTEM -> "系统消息"
            MessageType.CONTRACT -> "合同消息"
            MessageType.BILL -> "账单消息"
            MessageType.ACTIVITY -> "活动消息"
        }
    }
}
