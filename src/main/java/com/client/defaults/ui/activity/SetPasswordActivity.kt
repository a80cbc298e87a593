/*
 * Final step of registration or of a code-based password reset. The phone and code arrive as
 * intent extras, and the mode comes from the IndentifyActivity.TYPE extra, with registration as
 * the default. The presenter reads the phone, password and code through the getters and runs
 * goRegister or resetPwdByCode. A reset ends in onResetPwdSuccess, which finishes the screen;
 * registration ends when an OnLoginSuccessEvent arrives on the event bus.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.event.OnLoginSuccessEvent
import com.client.defaults.presenter.ResetPwdPresenter
import com.client.defaults.viewInterface.IResetPwdView
import com.client.lib.data.getEventBus
import com.client.lib.data.showToast
import com.client.lib.data.value
import kotlinx.android.synthetic.main.activity_set_password.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置密码：注册（注册后自动登录）或用验证码重置密码，手机号和验证码由 IndentifyActivity 传入
 */
open class SetPasswordActivity : DefaultBaseActivity<IResetPwdView, ResetPwdPresenter>(), IResetPwdView {

    /**
     * Any value other than TYPE_REGISTER, TYPE_LOGIN included, makes the button reset the
     * password.
     */
    private var type = IndentifyActivity.TYPE_REGISTER

    override fun createPresenter(): ResetPwdPresenter = ResetPwdPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_set_password)
        type = intent.getStringExtra(IndentifyActivity.TYPE) ?: IndentifyActivity.TYPE_REGISTER
        setToolbarBack(if (type == IndentifyActivity.TYPE_REGISTER) "设置密码" else "重置密码")
        val eventBus = getEventBus()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun initDatas() {
        btnSetPwd.setOnClickListener {
            // Checks run in order and only the first failing one is shown: empty fields, then a
            // mismatch, then length. Example: typing "1234" in both fields reports the 8-character
            // minimum.
            when {
                getPassword().isEmpty() || etSetPwdAgain.value.isEmpty() -> showToast("密码不能为空")
                getPassword() != etSetPwdAgain.value -> showToast("两次输入的密码不同！")
                getPassword().length < 8 -> showToast("密码至少要8位！")
                type == IndentifyActivity.TYPE_REGISTER -> mPresenter.goRegister()
                else -> mPresenter.resetPwdByCode()
            }
        }
    }

    override fun getUserName(): String = intent.getStringExtra(PHONE) ?: ""

    override fun getPassword(): String = etSetPwd.value

    /**
     * These flows have no old password field, so the presenter gets an empty string.
     */
    override fun getOldPassword(): String = ""

    override fun getCode(): String = intent.getStringExtra(CODE) ?: ""

    override fun onResetPwdSuccess() {
        showToast("密码已重置，请登录")
        finish()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    /**
     * Registering logs the user in automatically, which closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnLoginSuccessEvent) {
        finish()
    }

    companion object {
        const val PATH = "/defaults/activity/SetPasswordActivity"
        const val PHONE = "phone"
        const val CODE = "code"
    }
}
