/*
 * Home screen hosting three tab fragments, resolved through ARouter from tabPaths and kept in
 * fragments in the same order. All three are added to one container at start and hidden, and
 * switching tabs only changes which one is visible, so each fragment keeps its views and state.
 * The radio group maps each button to an index in that list, and an incoming MainResourceJump
 * checks the resources button, which goes through the same listener.
 */
package com.client.defaults.ui.activity

import android.Manifest
import android.os.Bundle
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.event.MainResourceJump
import com.client.lib.application.BaseApplication
import com.client.lib.base.BasePresenter
import com.client.lib.base.IBaseView
import com.client.lib.data.getEventBus
import com.client.lib.data.requestPermission
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：首页、找房、我的 三个tab
 */
class MainActivity : DefaultBaseActivity<IBaseView, BasePresenter<IBaseView>>() {

    /**
     * Order matters: index 0 is shown first, and the radio ids below map to indexes 0, 1 and 2.
     */
    private val tabPaths = listOf("/defaults/fragment/MainFragment", "/defaults/fragment/ResourcesFragment", "/defaults/fragment/MineFragment")
    private val fragments = arrayListOf<Fragment>()

    override fun createPresenter(): BasePresenter<IBaseView> = object : BasePresenter<IBaseView>() {}

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
        val transaction = supportFragmentManager.beginTransaction()
        tabPaths.forEach {
            // Each path is resolved to a new fragment instance, and the cast to Fragment is needed
            // to add it to the transaction.
            val fragment = ARouter.getInstance().build(it).navigation() as Fragment
            fragments.add(fragment)
            transaction.add(R.id.flMainContainer, fragment).hide(fragment)
        }
        // All three fragments are added in one commit, with only the first one visible.
        transaction.show(fragments[0]).commit()
        rgMainTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbMainHome -> showTab(0)
                R.id.rbMainResources -> showTab(1)
                R.id.rbMainMine -> showTab(2)
            }
        }
    }

    override fun initDatas() {
        getEventBus().register(this)
        // 定位权限：授权后重新定位
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, { BaseApplication.Companion.initLocation() })
    }

    /**
     * Hides every fragment and then shows the chosen one in one transaction, so exactly one tab is
     * visible afterwards.
     */
    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { transaction.hide(it) }
        transaction.show(fragments[index]).commit()
    }

    /**
     * 首页点击“全部” → 切到找房tab（房源页自己按type筛选）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jump: MainResourceJump) {
        // Setting isChecked fires the radio group listener, which calls showTab(1).
        rbMainResources.isChecked = true
    }
}
