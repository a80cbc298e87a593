package com.client.lib.event

/**
 * A tenant's housekeepers.
 */
data class OwnManagerUserResBean(var status: Boolean = false, var data: ArrayList<UserManagerInfoBean>? = null)

data class UserManagerInfoBean(
    var houseKeeperName: String? = null,
    var houseKeeperPhone: String? = null,
    var houseAddr: ArrayList<String>? = null
)

/**
 * A landlord's housekeepers.
 */
data class OwnManagerLoadLandResBean(var status: Boolean = false, var data: OwnManagerListBean? = null)

data class OwnManagerListBean(var content: ArrayList<HouseManagerInfoBean> = ArrayList(), var last: Boolean = true)

/**
 * address lists the landlord's houses that keeper manages, comma separated.
 */
data class HouseManagerInfoBean(
    var houseKeeperName: String? = null,
    var houseKeeperPhone: String? = null,
    var address: String? = null
)
