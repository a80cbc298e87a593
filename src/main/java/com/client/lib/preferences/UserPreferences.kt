/*
 * Thin read accessors over AppConstants' login state, user names, avatar, verification flag, role
 * and service type; setRoleType is the only write.
 */
package com.client.lib.preferences

import com.client.lib.settings.AppConstants

/**
 * 用户偏好，读写 AppConstants 的偏好存储
 */
object UserPreferences {

    fun isLogin() = AppConstants.isLogin

    fun getUserName() = AppConstants.userName

    fun getRealName() = AppConstants.realName

    fun getHeadImgUrl() = AppConstants.headImgUrl

    /** 未完成实名认证时可修改用户信息 */
    fun isUserInfoEditable() = !AppConstants.overVerifyed

    fun getRoleType() = AppConstants.userRole

    fun setRoleType(role: String) {
        AppConstants.userRole = role
    }

    fun getServiceType() = AppConstants.serviceType
}
