/*
 * A static check-in guide screen that sets its layout and a back toolbar; it makes no requests, so
 * an empty anonymous BasePresenter is enough.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.lib.base.BasePresenter
import com.client.lib.base.IBaseView

/**
 * 入住指南：标题和返回
 */
class CheckInGuideActivity : DefaultBaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    /**
     * An anonymous subclass meets the presenter requirement without adding any behaviour.
     */
    override fun createPresenter(): BasePresenter<IBaseView> = object : BasePresenter<IBaseView>() {}

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_check_in_guide)
        setToolbarBack("入住指南")
    }

    override fun initDatas() {
    }
}
