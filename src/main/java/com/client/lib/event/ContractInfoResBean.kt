package com.client.lib.event

/**
 * data stays null when the body carries no contract list.
 */
data class ContractInfoResBean(var status: Boolean = false, var data: ArrayList<ContractInfoBean>? = null)

/**
 * A tenant's contract; rent is per month.
 */
data class ContractInfoBean(
    var id: String? = null,
    var houseId: String? = null,
    var address: String? = null,
    var name: String? = null,
    var mobile: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var rent: Int = 0,
    var living: Boolean = false
)
