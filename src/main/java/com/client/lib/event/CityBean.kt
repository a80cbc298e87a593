package com.client.lib.event

/**
 * One city of assets/cities.json; the header fields are only set for the rows SelectCityActivity adds above the list.
 * code "0" marks a city not chosen yet (AppConstants' placeholders, checked by the location handlers).
 */
data class CityBean(
    var name: String = "",
    var provinceCode: String = "",
    var code: String = "",
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var header: Boolean = false,
    var headerTag: String = "",
    var headerStr: String = "",
    var isSelected: Boolean = false,
    var charStr: String = ""
)

/**
 * Root object of assets/cities.json.
 */
data class CityJsonBean(var citys: ArrayList<CityBean> = ArrayList())
