package com.client.lib.event

enum class MessageType { SYSTEM, CONTRACT, BILL, ACTIVITY }

data class MessageListResBean(var status: Boolean = false, var data: MessageListBean? = null)

/**
 * One page of messages, newest first.
 */
data class MessageListBean(var content: ArrayList<MessageBean> = ArrayList(), var last: Boolean = true)

/**
 * createDate is "yyyy-MM-dd HH:mm:ss"; coverImg is an image key and usually absent.
 */
data class MessageBean(
    var id: String? = null,
    var type: String? = null,
    var title: String? = null,
    var content: String? = null,
    var coverImg: String? = null,
    var createDate: String = "",
    var read: Boolean = false
)

data class MsgNoReadResBean(var status: Boolean = false, var data: MsgNoReadCountBean? = null)

/**
 * Unread counts per type, and the latest message of each type (null when the type has none).
 */
data class MsgNoReadCountBean(
    var TOTAL: Int = 0,
    var SYSTEM: Int = 0,
    var CONTRACT: Int = 0,
    var BILL: Int = 0,
    var ACTIVITY: Int = 0,
    var systemMessages: MessageBean? = null,
    var contractMessages: MessageBean? = null,
    var billMessages: MessageBean? = null,
    var activityMessages: MessageBean? = null
)

/**
 * One row of the message centre.
 */
data class MessageTypeBean(var type: MessageType, var count: Int, var content: String, var date: String)
