/*
 * Supplies the lists for a multi-column location filter: a fixed three-tab menu (area, subway,
 * nearby) and the items for each column of the chosen tab. getSeveralList dispatches on the menu
 * type string and the column index. Column 0 returns data for every tab, and column 1 returns
 * stations only for the subway tab. Area and subway data come from bundled JSON assets parsed with
 * Gson, filtered by city code and kept in cacheMap. The cache is emptied when the city changes,
 * and stations are read only from the subway cache, so the line list must be requested first.
 */
package com.client.defaults.ui.widget.filterpop.location.impl

import com.client.defaults.ui.widget.filterpop.location.inter.ISeveralSelect
import com.client.lib.application.BaseApplication
import com.client.lib.event.AllCitySubwayDataBean
import com.client.lib.event.CitySubwayInfoBean
import com.client.lib.event.LocationAreaListBean
import com.client.lib.event.LocationCityAreaBean
import com.client.lib.event.LocationNearBean
import com.client.lib.event.LocationSubwayLine
import com.client.lib.event.MenuSeveralItemBean
import com.client.lib.event.SeveralMenuType
import com.client.lib.event.SeveralSelectItemBean
import com.client.lib.event.SubwaySiteInfoBean
import com.client.lib.settings.AppConstants
import com.google.gson.Gson

class SeveralSelectImpl: ISeveralSelect {

    /**
     * The area entry is built with a third argument of true; the other two use the constructor
     * default.
     */
    private val menuList = arrayListOf(
        MenuSeveralItemBean("区域", SeveralMenuType.TYPE_AREA.name, true),
        MenuSeveralItemBean("地铁", SeveralMenuType.TYPE_SUBWAY.name),
        MenuSeveralItemBean("附近", SeveralMenuType.TYPE_NEAR.name)
    )

    /**
     * The zero-distance entry is flagged as both noLimit and selected; the other distances are in
     * metres. The same list instance is returned on every call, so flag changes on its items
     * persist.
     */
    private val nearList = arrayListOf(
        LocationNearBean("不限", 0).apply {
            noLimit = true
            selected = true
        },
        LocationNearBean("1km以内", 1000),
        LocationNearBean("2km以内", 2000),
        LocationNearBean("5km以内", 5000),
        LocationNearBean("10km以内", 10000))

    /**
     * Matched against the columnIndex passed to getSeveralList; any other index yields an empty
     * list.
     */
    private val indexItemContainer = 0
    private val indexMenuFirst = 1
    private val indexMenuSecond = 2

    /**
     * Holds the area list under cacheKeyArea and a single CitySubwayInfoBean under
     * cacheKeySubwaySite; both belong to cacheCityCode.
     */
    private val cacheMap = linkedMapOf<String, Any>()
    private val cacheKeyArea = "CACHE_KEY_AREA"
    private val cacheKeySubwaySite = "CACHE_KEY_SUBWAY_SITE"
    private var cacheCityCode = ""
    /**
     * Read once at construction and changed only by resetCity.
     */
    private var cityCode = AppConstants.preferences.currentCity.code


    private val subwayJsonFile = "subway.json"
    private val areasJsonFile = "areas.json"


    override fun getSeveralMenuList(): ArrayList<MenuSeveralItemBean> {
        return menuList
    }

    override fun getSeveralList(
        position: Int,
        item: SeveralSelectItemBean,
        columnIndex: Int,
        menuType: String
    ): ArrayList<SeveralSelectItemBean> {
        // Invalidates both cached entries when the current city differs from the one they were
        // built for, before any tab reads them.
        if (cacheCityCode != cityCode) {
            cacheCityCode = cityCode
            cacheMap.clear()
        }
        return when (menuType) {
            SeveralMenuType.TYPE_AREA.name -> getAreaSelectList(item, columnIndex)
            SeveralMenuType.TYPE_SUBWAY.name -> getSubwaySelectList(item, columnIndex)
            SeveralMenuType.TYPE_NEAR.name -> getNearSelectList(item, columnIndex)
            else -> arrayListOf()
        }
    }

    private fun getAreaSelectList(item: SeveralSelectItemBean, columnIndex: Int): ArrayList<SeveralSelectItemBean> {
        return when (columnIndex) {
            indexItemContainer -> {
                val cachedAreas = cacheMap[cacheKeyArea]
                if (cachedAreas != null) {
                    // The stored value is the ArrayList put in by the else branch, so the cast
                    // holds.
                    cachedAreas as ArrayList<SeveralSelectItemBean>
                } else {
                    val areaList = getCityAreaList(cityCode)
                    cacheMap[cacheKeyArea] = areaList
                    areaList as ArrayList<SeveralSelectItemBean>
                }
            }
            indexMenuFirst -> {
                arrayListOf()
            }
            indexMenuSecond -> {
                arrayListOf()
            }

            else -> {
                arrayListOf()
            }
        }
    }

    private fun getNearSelectList(item: SeveralSelectItemBean, columnIndex: Int): ArrayList<SeveralSelectItemBean> {
        return when (columnIndex) {
            indexItemContainer -> {
                val nearList = getNearList()
                nearList as ArrayList<SeveralSelectItemBean>
            }
            indexMenuFirst -> {
                arrayListOf()
            }
            indexMenuSecond -> {
                arrayListOf()
            }

            else -> {
                arrayListOf()
            }
        }
    }

    private fun getSubwaySelectList(item: SeveralSelectItemBean, columnIndex: Int): ArrayList<SeveralSelectItemBean> {
        return when (columnIndex) {
            indexItemContainer -> {
                val subwayData = getSubwayLineList(cityCode)
                subwayData as ArrayList<SeveralSelectItemBean>
            }
            indexMenuFirst -> {
                // The caller must pass the line item chosen in column 0; any other bean type fails
                // this cast.
                val subwayLineData = getSubwaySiteList(cityCode, (item as LocationSubwayLine).subway)
                subwayLineData as ArrayList<SeveralSelectItemBean>
            }
            indexMenuSecond -> {
                arrayListOf()
            }
            else -> {
                arrayListOf()
            }
        }
    }

    private fun getNearList(): ArrayList<LocationNearBean> {
        return nearList
    }

    private fun getCityAreaList(code: String): ArrayList<LocationCityAreaBean> {
        val areaData = parseAssetJson(areasJsonFile, LocationAreaListBean::class.java)
        val allAreas = areaData.cityArea
        val areaBeans = allAreas.filter { it.cityCode == code }
        val areaList = ArrayList<LocationCityAreaBean>(areaBeans)
        areaList.forEach { it.baseName = it.name }
        // Index 0 is always the no-limit entry, ahead of the city's areas in file order.
        areaList.add(0, LocationCityAreaBean("","不限","","").apply { noLimit = true })
        return areaList
    }

    private fun getSubwayLineList(code: String): ArrayList<LocationSubwayLine> {
        // The cache is filled only when empty. If no city in the asset matches, nothing is stored,
        // so the file is parsed again on the next call and an empty list is returned.
        if (cacheMap[cacheKeySubwaySite] == null) {
            cacheSubwayInfo(code)
        }
        val cacheInfo = cacheMap[cacheKeySubwaySite]
        return if (cacheInfo != null) {
            cacheInfo as CitySubwayInfoBean
            //筛选地铁名数据
            val allSubwaySite = cacheInfo.data
            // Groups stations by line name in a linked map, so lines keep the order of first
            // appearance. For example, stations tagged 1, 2, 1 give the lines [1, 2].
            val subwaySiteMap = linkedMapOf<String, ArrayList<SubwaySiteInfoBean>>()
            allSubwaySite.forEach {
                val subway = it.subway
                val siteGroup = if (subwaySiteMap[subway] == null) {
                    val newSiteList = arrayListOf<SubwaySiteInfoBean>()
                    subwaySiteMap[subway] = newSiteList
                    newSiteList
                } else {
                    subwaySiteMap[subway]!!
                }
                siteGroup.add(it)
            }

            val subwayList = subwaySiteMap.keys.toList().map { LocationSubwayLine(it) }

            //筛选出的目标地铁数据
            ArrayList(subwayList)
        } else {
            arrayListOf()
        }
    }

    /**
     * Reads only the cache, so it returns an empty list until getSubwayLineList has filled it for
     * this city.
     */
    private fun getSubwaySiteList(code: String, subway: String): ArrayList<SubwaySiteInfoBean> {
        val cacheInfo = cacheMap[cacheKeySubwaySite]
        return if (cacheInfo != null) {
            val subwayInfo = cacheInfo as CitySubwayInfoBean
            //筛选地铁名数据
            val subwayBeans = subwayInfo.data
            val subwaySites = subwayBeans.filter { it.subway == subway }
            val subwaySitesRe = ArrayList<SubwaySiteInfoBean>(subwaySites)
            subwaySitesRe.forEach { it.baseName = it.site }
            // The no-limit entry keeps the line name so that a selection of "any station" still
            // identifies its line.
            subwaySitesRe.add(0, SubwaySiteInfoBean(subway,"不限","","").apply { noLimit = true })

            //筛选出的目标地铁数据
            subwaySitesRe
        } else {
            arrayListOf()
        }
    }

    private fun cacheSubwayInfo(code: String) {
        //筛选地铁名数据
        val subwayData = parseAssetJson(subwayJsonFile, AllCitySubwayDataBean::class.java)
        val allCitySubwayBeans = subwayData.citySubWay
        val subwayInfos = allCitySubwayBeans.filter { it.cityCode == code }
        val subwayInfosRe = ArrayList<CitySubwayInfoBean>(subwayInfos)
        if (subwayInfosRe.isNotEmpty()) {
            // Only the first matching city entry is cached; further matches are dropped.
            cacheMap[cacheKeySubwaySite] = subwayInfosRe[0]
        }
    }

    /**
     * Loads the whole asset into a buffer sized by available() with a single read. It decodes the
     * bytes with the platform default charset and maps the text with Gson to classOfT. The stream
     * is closed by use.
     */
    fun <T> parseAssetJson(fileName: String, classOfT: Class<T>): T {
        val jsonString = BaseApplication.mContext.assets.open(fileName).use { inputStream ->
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            String(buffer)
        }
        val gson = Gson()
        return gson.fromJson(jsonString, classOfT)
    }

    /**
     * Clears the cache now and reloads the city code. cacheCityCode is left unchanged, which is
     * harmless because the map is already empty.
     */
    override fun resetCity() {
        cacheMap.clear()
        cityCode = AppConstants.preferences.currentCity.code
    }
}
