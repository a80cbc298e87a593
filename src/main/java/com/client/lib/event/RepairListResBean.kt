package com.client.lib.event

import java.io.Serializable

enum class RepairStatus { CANCELLED, DISPATCH, REPAIRING, SERVICE_COMPLETION, RECEIPT }

data class RepairListResBean(var status: Boolean = false, var data: RepairListBean? = null)

/**
 * One page of repairs, newest first.
 */
data class RepairListBean(var content: ArrayList<RepairInfoBean> = ArrayList(), var last: Boolean = true)

/**
 * faultArea is "PUBLIC" or "PRIVATE"; status is a RepairStatus name.
 */
data class RepairInfoBean(
    var id: String? = null,
    var contractId: String? = null,
    var address: String? = null,
    var name: String? = null,
    var mobile: String? = null,
    var orderDate: String = "",
    var orderTime: String? = null,
    var faultArea: String = "",
    var content: String? = null,
    var repairType: String? = null,
    var repairSubType: String? = null,
    var status: String? = null,
    var createDate: String? = null
) : Serializable

/**
 * A repair category of RepairCatalog with its items.
 */
data class RepairTypeBean(var name: String, var code: String) {
    var children: ArrayList<RepairItemBean> = ArrayList()
    private var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected() = selected
}

/**
 * A repair item of RepairCatalog; parentCode is its category's code.
 */
data class RepairItemBean(var name: String, var code: String, var resId: Int) {
    var parentCode: String? = null
}
