/*
 * Password login screen that also opens the SMS-code login, registration and forgot-password flows
 * by starting IndentifyActivity with a type constant. When login() is called the presenter reads
 * the phone and password through getUserName and getPassword, and answers through showError or
 * onLoginSuccess. Success is not handled by finishing here directly: it is posted as an
 * OnLoginSuccessEvent on the event bus, and this screen subscribes to that same event, so any
 * screen that posts it also closes this one.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.event.OnLoginSuccessEvent
import com.client.defaults.presenter.LoginPresenter
import com.client.defaults.viewInterface.ILoginView
import com.client.lib.data.getEventBus
import com.client.lib.data.postSelfEvent
import com.client.lib.data.routerJump
import com.client.lib.data.showToast
import com.client.lib.data.value
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 密码登录；也是验证码登录、注册、忘记密码的入口
 */
open class LoginActivity : DefaultBaseActivity<ILoginView, LoginPresenter>(), ILoginView {

    override fun createPresenter(): LoginPresenter = LoginPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_login)
        setToolbarBack("登录")
        // Registration is guarded by isRegistered because EventBus throws if the same subscriber
        // is registered twice.
        val eventBus = getEventBus()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun initDatas() {
        btnLogin.setOnClickListener {
            // Only the phone is trimmed, so a password made of spaces passes this check while a
            // phone made of spaces does not.
            if (getUserName().isEmpty() || getPassword().isEmpty()) {
                showToast("请输入手机号和密码")
                return@setOnClickListener
            }
            mPresenter.login()
        }
        tvLoginSms.setOnClickListener { IndentifyActivity.open(IndentifyActivity.TYPE_LOGIN) }
        tvLoginRegister.setOnClickListener { IndentifyActivity.open(IndentifyActivity.TYPE_REGISTER) }
        tvLoginForget.setOnClickListener { IndentifyActivity.open(IndentifyActivity.TYPE_FORGET) }
        tvLoginProtocol.setOnClickListener { routerJump(PROTOCOL_PATH) }
    }

    override fun getUserName(): String = etLoginPhone.value.trim()

    override fun getPassword(): String = etLoginPwd.value

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun onLoginSuccess() {
        OnLoginSuccessEvent().postSelfEvent()
    }

    /**
     * Any login (password, SMS code, or the automatic one after registering) closes this screen,
     * so the user is back where the login was asked for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnLoginSuccessEvent) {
        finish()
    }

    companion object {
        const val PROTOCOL_PATH = "/defaults/h5activity/ProtocolActivity"
    }
}
