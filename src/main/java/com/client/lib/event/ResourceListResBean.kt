package com.client.lib.event

/**
 * One page of the listing search.
 */
data class ResourceListResBean(var status: Boolean = false, var data: Data? = null) {
    data class Data(var content: ArrayList<ResourceInfo> = ArrayList(), var last: Boolean = true)
}

/**
 * Home recommendations of the current city.
 */
data class MainResourceResBean(var status: Boolean = false, var data: Data = Data()) {
    data class Data(
        var entireRents: ArrayList<ResourceInfo> = ArrayList(),
        var subletRents: ArrayList<ResourceInfo> = ArrayList()
    )
}

/**
 * One house or room; url is an image key relative to the image base URL, distance (metres) only comes when lat/lon were sent.
 */
data class ResourceInfo(
    var idType: String? = null,
    var idValue: String? = null,
    var title: String? = null,
    var url: String? = null,
    var userAddress: String? = null,
    var price: Int = 0,
    var area: Int = 0,
    var rentType: String? = null,
    var townName: String? = null,
    var subway: String? = null,
    var tags: ArrayList<String> = ArrayList(),
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var distance: Int? = null
)

data class TagListResBean(var status: Boolean = false, var data: ArrayList<ResourceTag>? = null)

data class ResourceTag(var field: String? = null, var name: String? = null)
