/*
 * Keeps the signed-in user's session, role and city choices in shared preferences, exposing each
 * stored value as a property on the companion object `preferences`. Each getter reads through
 * SharedPreferencesUtils with BaseApplication.appContext and a default, and each setter writes
 * straight back, so nothing but one timestamp is held in memory. UserInfoBean and CityBean values
 * are stored as Gson JSON strings and parsed again on every read. Many properties and functions
 * are aliases that delegate to userToken, isLoginExpired, currentCity or locationCity, so each
 * group shares one stored key.
 */
package com.client.lib.settings

import com.client.lib.application.BaseApplication
import com.client.lib.data.postSelfEvent
import com.client.lib.data.toGson
import com.client.lib.event.CityBean
import com.client.lib.event.SelectLoactionEvent
import com.client.lib.event.UserInfoBean
import com.client.lib.util.SharedPreferencesUtils
import com.google.gson.Gson

interface AppConstants {

    companion object preferences {
        private var USER_INFO = "USER_INFO"
        private var currentCityKey = "CURRENT_CITY"
        private var locationCityKey = "LOCATION_CITY"
        private var serviceTypeKey = "TYPE_SERVICE"
        private var roleKey = "USER_ROLE"
        private var lastSendIndentifyCodeKey = "lastSendIndentifyCode"
        /**
         * In-memory copy that starts at 0 in every process and changes only through the
         * lastSendIndentifyCode setter.
         */
        private var lastSendIndentifyCodeValue:Long = 0L

        /**
         * Reads as "DEBUG" until a value has been written.
         */
        var serviceType:String
            get()=SharedPreferencesUtils.get(BaseApplication.appContext,serviceTypeKey,"DEBUG") as String
            set(value)= SharedPreferencesUtils.put(BaseApplication.appContext,serviceTypeKey,value)

        var userToken: String
            get() = SharedPreferencesUtils.get(BaseApplication.appContext, "TOKEN", "") as String
            set(value) {
                // The stored value gets a "Bearer " prefix, so setting "abc" reads back as "Bearer
                // abc"; writing a value already read from here adds the prefix a second time.
                SharedPreferencesUtils.put(BaseApplication.appContext, "TOKEN", "Bearer $value")
            }

        /**
         * This and the following read-only properties have no setter in this object and fall back
         * to an empty string or false when their key is absent.
         */
        val userName: String
            get() = SharedPreferencesUtils.get(
                BaseApplication.appContext,
                "USER_NAME",
                ""
            ) as String

        val userId: String
            get() = SharedPreferencesUtils.get(BaseApplication.appContext, "USER_ID", "") as String

        val realName: String
            get() = SharedPreferencesUtils.get(BaseApplication.appContext, "REAL_NAME", "") as String

        val headImgUrl: String
            get() = SharedPreferencesUtils.get(BaseApplication.appContext, "HEAD_IMG_URL", "") as String

        /**
         * Held under its own key, apart from IS_LOGIN_EXPIRED, so the two flags can disagree.
         */
        val isLogin: Boolean
            get() = SharedPreferencesUtils.get(BaseApplication.appContext, "IS_LOGIN", false) as Boolean
        var userRole: String
            get() = SharedPreferencesUtils.get(
                BaseApplication.appContext,
                roleKey,
                "TYPE_USER"
            ) as String
            set(value) = SharedPreferencesUtils.put(BaseApplication.appContext, roleKey, value)
        var userInfoBean:UserInfoBean
            get() {
                // Nothing saved yet (before the first login) reads as an empty user
                return Gson().fromJson(
                    SharedPreferencesUtils.get(
                        BaseApplication.appContext,
                        USER_INFO,
                        ""
                    ) as String, UserInfoBean::class.java
                ) ?: UserInfoBean()
            }
            set(value) {
                // When serialization yields null nothing is written and the previously stored user
                // stays.
                value.toGson()?.let {
                    SharedPreferencesUtils.put(
                        BaseApplication.appContext, USER_INFO, it
                    )
                }
            }

        val searchHistory: String
            get() = SharedPreferencesUtils.get(
                BaseApplication.appContext,
                "SEARCH_HISTORY",
                ""
            ) as String

        var overVerifyed: Boolean
            get() = SharedPreferencesUtils.get(BaseApplication.appContext, "IS_OVER_VERIFY", false) as Boolean
            set(value) {
                SharedPreferencesUtils.put(BaseApplication.appContext, "IS_OVER_VERIFY", value)
            }

        var currentCity:CityBean
            get() {
                // The default is itself serialized JSON, so the parse below always gets a valid
                // CityBean, with "定位中" and code "1101", before any city is saved.
                val gson = SharedPreferencesUtils.get(
                    BaseApplication.appContext,
                    currentCityKey,
                    CityBean("定位中", "1101", "0").toGson()
                ) as String
                // A new object is parsed on every read, so changing its fields without assigning
                // it back persists nothing.
                return Gson().fromJson(gson, CityBean::class.java)
            }
                set(value) {
                    value.toGson()?.let {
                        SharedPreferencesUtils.put(
                            BaseApplication.appContext, currentCityKey, it
                        )
                    }
                    // Posted after the write, so listeners that read currentCity see the new city;
                    // it is posted even when serialization returned null and nothing was saved.
                    SelectLoactionEvent(value).postSelfEvent()
                }

        /**
         * Unlike currentCity, its default second field is "0" and its setter posts no event.
         */
        var locationCity:CityBean
            get() {
                val gson = SharedPreferencesUtils.get(
                    BaseApplication.appContext,
                    locationCityKey,
                    CityBean("定位中", "0", "0").toGson()
                ) as String
                return Gson().fromJson(gson, CityBean::class.java)
            }
            set(value) {
                value.toGson()?.let {
                    SharedPreferencesUtils.put(
                        BaseApplication.appContext, locationCityKey, it
                    )
                }
            }

        /**
         * Delegates to userToken, so the "Bearer " prefix is added here too.
         */
        var token: String
            get() = userToken
            set(value) {
                userToken = value
            }

        fun setAccessToken(value: String) {
            userToken = value
        }

        var isLoginExpired: Boolean
            get() = SharedPreferencesUtils.get(BaseApplication.appContext, "IS_LOGIN_EXPIRED", false) as Boolean
            set(value) = SharedPreferencesUtils.put(BaseApplication.appContext, "IS_LOGIN_EXPIRED", value)

        /**
         * Writes the IS_LOGIN_EXPIRED flag; it does not touch IS_LOGIN.
         */
        fun setNeedLogin(value: Boolean) {
            isLoginExpired = value
        }

        fun setUserInfo(value: UserInfoBean) {
            userInfoBean = value
        }

        /**
         * city, selectedCity, getSelectCity and saveCityInfo all go through currentCity, so every
         * save through them also posts SelectLoactionEvent.
         */
        var city: CityBean
            get() = currentCity
            set(value) {
                currentCity = value
            }

        val selectedCity: CityBean
            get() = currentCity

        fun getSelectCity() = currentCity

        fun saveCityInfo(value: CityBean) {
            currentCity = value
        }

        /**
         * location, locatedCity, locationBean and saveCity all share the locationCity key.
         */
        val location: CityBean
            get() = locationCity

        val locatedCity: CityBean
            get() = locationCity

        val locationBean: CityBean
            get() = locationCity

        fun saveCity(value: CityBean) {
            locationCity = value
        }

        /**
         * Reads 0L until a send time has been stored.
         */
        var lastSendIndentifyCode:Long
            get() = SharedPreferencesUtils.get(BaseApplication.appContext, lastSendIndentifyCodeKey, 0L) as Long
            set(value) {
                SharedPreferencesUtils.put(
                    BaseApplication.appContext, lastSendIndentifyCodeKey, value
                )
                // Keeps the in-memory copy in step with the stored value; the getter above still
                // reads from preferences.
                lastSendIndentifyCodeValue=value
            }
    }
}
