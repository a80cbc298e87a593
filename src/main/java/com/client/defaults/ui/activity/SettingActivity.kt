/*
 * Settings screen that shows the cache size and app version and offers password change, cache
 * clearing, the protocol page and logout. Cache clearing and logout run in the presenter, which
 * answers through onCacheCleared and onLogout. The logout button is visible only if
 * AppConstants.isLogin is true when initDatas runs.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import android.view.View
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.SettingPresenter
import com.client.defaults.viewInterface.ISettingView
import com.client.lib.data.getVertionName
import com.client.lib.data.routerJump
import com.client.lib.data.showToast
import com.client.lib.settings.AppConstants
import com.client.lib.util.CacheUtils
import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 设置：修改密码、清除缓存、用户协议、版本、退出登录
 */
open class SettingActivity : DefaultBaseActivity<ISettingView, SettingPresenter>(), ISettingView {

    override fun createPresenter(): SettingPresenter = SettingPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_setting)
        setToolbarBack("设置")
    }

    override fun initDatas() {
        // If measuring the cache throws, the size is left blank and the screen still opens.
        tvSettingCache.text = try {
            CacheUtils.getTotalCacheSize(this)
        } catch (e: Exception) {
            ""
        }
        tvSettingVersion.text = getVertionName()
        btnLogout.visibility = if (AppConstants.isLogin) View.VISIBLE else View.GONE
        llSettingPwd.setOnClickListener {
            // A true result from checkToLogin ends the click without opening the reset page.
            if (checkToLogin()) return@setOnClickListener
            routerJump(RESET_PWD_PATH)
        }
        llSettingCache.setOnClickListener { mPresenter.clearCache() }
        llSettingProtocol.setOnClickListener { routerJump(LoginActivity.PROTOCOL_PATH) }
        btnLogout.setOnClickListener { mPresenter.logout() }
    }

    override fun onCacheCleared(cacheSize: String) {
        // The presenter passes the size measured after clearing, which replaces the figure shown
        // at start.
        tvSettingCache.text = cacheSize
        showToast("缓存已清除")
    }

    override fun onLogout() {
        showToast("已退出登录")
        finish()
    }

    companion object {
        const val RESET_PWD_PATH = "/defaults/activity/ResetPwdActivity"
    }
}
