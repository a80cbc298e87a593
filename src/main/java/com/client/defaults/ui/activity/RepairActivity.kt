/*
 * Paged list of the user's repair requests. A title-bar action opens RepairTypeSelectActivity, and
 * a row click opens RepairResultActivity with that row's bean as the "data" extra. loadPage stores
 * the page number and raises isLoading before the presenter fetches; the presenter reads the page
 * back through getPageNum. The success callback replaces the list for page 0 and appends
 * otherwise. A RepaireCreateSuccess event on the event bus reloads from page 0, so a newly
 * submitted repair shows up without reopening the screen.
 */
package com.client.defaults.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.event.RepaireCreateSuccess
import com.client.defaults.presenter.RepairPresenter
import com.client.defaults.ui.adapter.RepairListAdapter
import com.client.defaults.viewInterface.IRepairView
import com.client.lib.data.getEventBus
import com.client.lib.data.showToast
import com.client.lib.event.RepairListBean
import kotlinx.android.synthetic.main.activity_repair.*
import kotlinx.android.synthetic.main.layout_title_bar.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的报修：分页列表，新增报修，点击查看详情
 */
class RepairActivity : DefaultBaseActivity<IRepairView, RepairPresenter>(), IRepairView {
    /**
     * Created in initViews, before any presenter callback can read it.
     */
    private lateinit var adapter: RepairListAdapter
    private var page = 0
    /**
     * Starts true so scrolling before the first reply cannot request page 1.
     */
    private var isLast = true
    private var isLoading = false

    override fun createPresenter(): RepairPresenter = RepairPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_repair)
        setToolbarBack("我的报修")
        bar_tv_right.text = "我要报修"
        bar_tv_right.setOnClickListener {
            startActivity(Intent(this, RepairTypeSelectActivity::class.java))
        }
        rvRepairList.layoutManager = LinearLayoutManager(this)
        adapter = RepairListAdapter(ArrayList())
        adapter.bindToRecyclerView(rvRepairList)
        // The adapter shows this layout while its data is empty, for example when page 0 returns
        // no rows.
        adapter.setEmptyView(R.layout.include_repair_empty)
        // The bean is passed as an Intent extra, which compiles only because its type is
        // Parcelable or Serializable.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, RepairResultActivity::class.java).putExtra("data", adapter.data[position]))
        }
        rvRepairList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // The last row is on screen: fetch the next page, unless this one was the last
                if (!isLast && !isLoading && manager.findLastVisibleItemPosition() == adapter.data.size - 1) {
                    loadPage(page + 1)
                }
            }
        })
        // Registering here is what delivers RepaireCreateSuccess to the subscriber below.
        getEventBus().register(this)
    }

    override fun initDatas() {
        loadPage(0)
    }

    /**
     * Example: scrolling to the last row of page 1 calls loadPage(2), so getPageNum then returns 2
     * and the result is appended.
     */
    private fun loadPage(pageNo: Int) {
        page = pageNo
        isLoading = true
        getMPresenter().getRepairList()
    }

    override fun getPageNum(): Int = page

    override fun onGetListSuccess(data: RepairListBean) {
        isLoading = false
        isLast = data.last
        if (page == 0) {
            adapter.setNewData(data.content)
        } else {
            adapter.data.addAll(data.content)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onGetListFail() {
        isLoading = false
        showToast("获取报修记录失败，请重试")
    }

    /**
     * A new repair was submitted: reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: RepaireCreateSuccess) {
        loadPage(0)
    }
}
