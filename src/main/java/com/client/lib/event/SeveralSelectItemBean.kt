package com.client.lib.event

enum class SeveralMenuType { TYPE_AREA, TYPE_SUBWAY, TYPE_NEAR }

/**
 * A row of the area/subway/nearby filter: baseName is the text shown, noLimit marks the "不限" row.
 */
open class SeveralSelectItemBean(var baseName: String = "", var noLimit: Boolean = false, var selected: Boolean = false)

/**
 * A filter menu; type is a SeveralMenuType name.
 */
class MenuSeveralItemBean(var name: String, var type: String, selected: Boolean = false) :
    SeveralSelectItemBean(name, selected = selected)

/**
 * A distance choice in metres, 0 for no limit.
 */
data class LocationNearBean(var name: String, var distance: Int) : SeveralSelectItemBean(name)

data class LocationSubwayLine(var subway: String) : SeveralSelectItemBean(subway)

/**
 * Root object of assets/areas.json.
 */
data class LocationAreaListBean(var cityArea: ArrayList<LocationCityAreaBean> = ArrayList())

/**
 * A district of a city; code is its own code (sent as townCode).
 */
data class LocationCityAreaBean(
    var code: String = "",
    var name: String = "",
    var cityCode: String = "",
    var provinceCode: String = ""
) : SeveralSelectItemBean(name)

/**
 * Root object of assets/subway.json.
 */
data class AllCitySubwayDataBean(var citySubWay: ArrayList<CitySubwayInfoBean> = ArrayList())

/**
 * The stations of one city, each carrying its line name.
 */
data class CitySubwayInfoBean(var cityCode: String = "", var data: ArrayList<SubwaySiteInfoBean> = ArrayList())

data class SubwaySiteInfoBean(
    var subway: String = "",
    var site: String = "",
    var lat: String = "",
    var lon: String = ""
) : SeveralSelectItemBean(site)
