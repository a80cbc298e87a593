/*
 * Resets the login-expired flag in AppConstants when a login succeeds.
 */
package com.client.lib.util

import com.client.lib.settings.AppConstants

/**
 * 登录状态变化
 */
object UserStateManager {

    /**
     * 登录成功：登录过期的标记复位，下次401时重新提示并跳转登录
     */
    fun onLogin() {
        AppConstants.isLoginExpired = false
    }
}
