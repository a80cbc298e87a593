/*
 * A verification-code screen whose mode comes from the type extra (login, register or forget,
 * defaulting to login). Sending a code needs a valid phone and an expired cooldown. The cooldown
 * is measured from AppConstants.lastSendIndentifyCode, so it carries across visits to the screen.
 * In login mode, success posts OnLoginSuccessEvent and this screen's own subscriber closes it. In
 * the other modes, the phone and code go on to SetPasswordActivity.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.event.OnLoginSuccessEvent
import com.client.defaults.presenter.IndentifyPresenter
import com.client.defaults.viewInterface.IIndentifyView
import com.client.lib.application.BaseApplication
import com.client.lib.data.getEventBus
import com.client.lib.data.isPhone
import com.client.lib.data.postSelfEvent
import com.client.lib.data.routerJump
import com.client.lib.data.value
import com.client.lib.settings.AppConstants
import kotlinx.android.synthetic.main.activity_indentify.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 验证码：登录（TYPE_LOGIN），或注册、忘记密码时验证手机号后去设置密码
 */
open class IndentifyActivity : DefaultBaseActivity<IIndentifyView, IndentifyPresenter>(), IIndentifyView {

    /**
     * Replaced in initViews by the intent's type extra, or by TYPE_LOGIN when that extra is
     * missing.
     */
    private var type = TYPE_LOGIN
    private var timer: CountDownTimer? = null

    override fun createPresenter(): IndentifyPresenter = IndentifyPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_indentify)
        type = intent.getStringExtra(TYPE) ?: TYPE_LOGIN
        setToolbarBack(
            when (type) {
                TYPE_REGISTER -> "注册"
                TYPE_FORGET -> "忘记密码"
                else -> "验证码登录"
            }
        )
        btnIndentify.text = if (type == TYPE_LOGIN) "登录" else "下一步"
        val eventBus = getEventBus()
        // The guard prevents a second registration, since registering the same subscriber twice
        // makes EventBus throw.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun initDatas() {
        tvSendCode.setOnClickListener {
            if (!getPhone().isPhone()) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            // For example, with a code sent at time T and now at T+15000, cooldownLeft() is
            // 60000-15000=45000, so the toast shows 45; in the last second, integer division shows
            // 0.
            if (cooldownLeft() > 0) {
                showToast("${cooldownLeft() / 1000}秒后可重新发送")
                return@setOnClickListener
            }
            // Register mode calls sendRegiserCode, while login and forget both call sendCode.
            if (type == TYPE_REGISTER) mPresenter.sendRegiserCode() else mPresenter.sendCode()
        }
        btnIndentify.setOnClickListener {
            if (!getPhone().isPhone()) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            if (getCode().isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            // Login mode calls goIndentify, while register and forget call codeLogin; both results
            // arrive in onLoginSuccess.
            if (type == TYPE_LOGIN) mPresenter.goIndentify() else mPresenter.codeLogin()
        }
        // The cooldown outlives this screen: reopening it keeps counting down.
        if (cooldownLeft() > 0) startCountDown()
    }

    /**
     * Milliseconds until another code may be sent; 0 or less when it may.
     */
    private fun cooldownLeft() = AppConstants.lastSendIndentifyCode + COOLDOWN - System.currentTimeMillis()

    private fun startCountDown() {
        // Cancelling first keeps an old timer from also writing to the button text.
        timer?.cancel()
        tvSendCode.isEnabled = false
        // Counts down only the time left, so a screen reopened 20 seconds after a send starts at
        // 40 seconds.
        timer = object : CountDownTimer(cooldownLeft(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvSendCode.text = "${millisUntilFinished / 1000}秒"
            }

            override fun onFinish() {
                tvSendCode.isEnabled = true
                tvSendCode.text = "获取验证码"
            }
        }.start()
    }

    override fun getPhone(): String = etIndentifyPhone.value.trim()

    override fun getCode(): String = etIndentifyCode.value.trim()

    override fun onSendCodeSuccess() {
        // The send time is stored outside this activity, which is why the cooldown outlives the
        // screen.
        AppConstants.lastSendIndentifyCode = System.currentTimeMillis()
        showToast("验证码已发送")
        startCountDown()
    }

    override fun onLoginSuccess(code: String, phone: String) {
        if (type == TYPE_LOGIN) {
            // This activity is registered too, so onEvent below closes it.
            OnLoginSuccessEvent().postSelfEvent()
            return
        }
        // Register and forget modes pass the type, the phone and the verified code on to set the
        // password, then close this screen.
        routerJump(SetPasswordActivity.PATH) {
            putString(TYPE, type)
            putString(SetPasswordActivity.PHONE, phone)
            putString(SetPasswordActivity.CODE, code)
        }
        finish()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun showToast(msg: String) {
        BaseApplication.getToast().show(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnLoginSuccessEvent) {
        finish()
    }

    override fun onDestroy() {
        // Stops the timer so it does not tick against views that are gone.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val PATH = "/defaults/activity/IndentifyActivity"
        const val TYPE = "type"
        const val TYPE_LOGIN = "login"
        const val TYPE_REGISTER = "register"
        const val TYPE_FORGET = "forget"
        /**
         * 60 seconds in milliseconds, the gap required between two code sends.
         */
        const val COOLDOWN = 60 * 1000L

        fun open(type: String) = routerJump(PATH) { putString(TYPE, type) }
    }
}
