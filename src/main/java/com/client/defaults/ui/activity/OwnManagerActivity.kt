/*
 * Lists housekeepers with a tap-to-call action, in one of two modes fixed by the stored role.
 * Landlords get HouseManagerAdapter, filled page by page through getUserManager: the page number
 * is read back through getManagerQuery, and a scroll listener asks for pageNo + 1. Other users get
 * UserOwnManagerAdapter, filled once through getHouseKeeper with no paging. Only the adapter for
 * the role is bound to the RecyclerView, and the presenter answers through showUserManagers or
 * showHouseKeepers to match.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.ContactsPresenter
import com.client.defaults.ui.adapter.HouseManagerAdapter
import com.client.defaults.ui.adapter.UserOwnManagerAdapter
import com.client.defaults.viewInterface.IContactsView
import com.client.lib.data.callPhone
import com.client.lib.data.showToast
import com.client.lib.event.OwnManagerListBean
import com.client.lib.event.UserManagerInfoBean
import com.client.lib.preferences.UserPreferences
import kotlinx.android.synthetic.main.activity_own_manager.*
import java.util.ArrayList

/**
 * 管家：租客看自己房屋的管家，房东看管理自己房屋的管家（分页）；电话图标拨号
 */
class OwnManagerActivity : DefaultBaseActivity<IContactsView, ContactsPresenter>(), IContactsView {
    /**
     * Read once when the activity object is created; any value other than the exact landlord
     * string selects the tenant mode.
     */
    private val isLandlord = UserPreferences.getRoleType() == "TYPE_LANDLORD"
    private val userAdapter = UserOwnManagerAdapter()
    private val landlordAdapter = HouseManagerAdapter()
    /**
     * Page last requested; loadManagers sets it before the request so that the presenter reads the
     * new value.
     */
    private var pageNo = 0
    /**
     * Starts true so no scroll fetch happens before page 0 answers.
     */
    private var isLast = true
    private var isLoading = false

    override fun createPresenter(): ContactsPresenter = ContactsPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_own_manager)
        setToolbarBack("我的管家")
        rvOwnManager.layoutManager = LinearLayoutManager(this)
        if (isLandlord) {
            landlordAdapter.bindToRecyclerView(rvOwnManager)
            // A click on any clickable child of a row dials the housekeeper of that row, looked up
            // by position in the adapter's current data.
            landlordAdapter.setOnItemChildClickListener { _, _, position ->
                callPhone(landlordAdapter.data[position].houseKeeperPhone ?: "")
            }
            rvOwnManager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    // The last row is on screen: fetch the next page, unless the last one came already
                    if (!isLast && !isLoading && manager.findLastVisibleItemPosition() == landlordAdapter.data.size - 1) {
                        loadManagers(pageNo + 1)
                    }
                }
            })
        } else {
            userAdapter.bindToRecyclerView(rvOwnManager)
            userAdapter.setOnItemChildClickListener { _, _, position ->
                callPhone(userAdapter.data[position].houseKeeperPhone ?: "")
            }
        }
    }

    override fun initDatas() {
        if (isLandlord) {
            loadManagers(0)
        } else {
            mPresenter.getHouseKeeper()
        }
    }

    /**
     * Sets pageNo and isLoading before asking the presenter, which reads the page through
     * getManagerQuery.
     */
    private fun loadManagers(page: Int) {
        pageNo = page
        isLoading = true
        mPresenter.getUserManager()
    }

    override fun getManagerQuery(): Int = pageNo

    override fun showHouseKeepers(list: ArrayList<UserManagerInfoBean>) {
        userAdapter.setNewData(list)
    }

    override fun showUserManagers(data: OwnManagerListBean?) {
        isLoading = false
        // A null result only clears isLoading and leaves the list as it was.
        if (data == null) {
            return
        }
        isLast = data.last
        // Page 0 replaces the list and later pages are appended. Example: after the scroll
        // listener asks for page 2, its rows go in after those of pages 0 and 1.
        if (pageNo == 0) {
            landlordAdapter.setNewData(data.content)
        } else {
            landlordAdapter.data.addAll(data.content)
            landlordAdapter.notifyDataSetChanged()
        }
    }

    /**
     * One failure callback serves both modes, so it clears isLoading even in tenant mode, where
     * paging is not used.
     */
    override fun showContactsFailed() {
        isLoading = false
        showToast("获取管家信息失败")
    }
}
