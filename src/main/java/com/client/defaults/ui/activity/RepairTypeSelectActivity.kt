/*
 * Lets the user pick a repair item from two vertical lists built from the same RepairCatalog type
 * list. rvRepairTypes lists the types, and rvRepairTypeItems holds their items, with row positions
 * used as type indices. Tapping a type scrolls the item list to that position, and scrolling the
 * item list selects the type of its first visible row; both paths go through selectType, which
 * also updates tvRepairType. Item taps go to TypeItemClickListener, and a RepaireCreateSuccess
 * event closes the activity.
 */
package com.client.defaults.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.event.RepaireCreateSuccess
import com.client.defaults.presenter.RepairAddPresenter
import com.client.defaults.ui.adapter.RepairTypeAdapter
import com.client.defaults.ui.adapter.RepairTypeItemAdapter
import com.client.defaults.utils.RepairCatalog
import com.client.defaults.viewInterface.IRepairAddView
import com.client.lib.data.getEventBus
import com.client.lib.event.RepairTypeBean
import com.client.lib.util.Logs
import kotlinx.android.synthetic.main.activity_repair_add.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RepairTypeSelectActivity : DefaultBaseActivity<IRepairAddView, RepairAddPresenter>(), IRepairAddView {

    /**
     * The type click listener reads itemAdapter and the scroll listener reaches typeAdapter, so
     * both init methods must run before any list interaction.
     */
    lateinit var itemAdapter: RepairTypeItemAdapter
    lateinit var typeAdapter: RepairTypeAdapter


    override fun createPresenter(): RepairAddPresenter {
        return RepairAddPresenter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_repair_add)
        setToolbarBack("我要维修")
        val eventBus = getEventBus()
        // The isRegistered check stops a repeated initViews from registering twice, which EventBus
        // rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun initDatas() {
        val mList: ArrayList<RepairTypeBean> = RepairCatalog.instance.repairTypesWithItems
        initRepairTypes(mList)
        initRepairItems(mList)
    }

    private fun initRepairTypes(mList: ArrayList<RepairTypeBean>) {
        // init data
        if (mList.isNotEmpty()) {
            // Preselects the first type so the highlight and label match the top of the item list;
            // an empty list leaves nothing selected.
            mList[0].setSelected(true)
            tvRepairType.text = mList[0].name
        }
        // init view
        val typeLayoutManager = LinearLayoutManager(getMContext())
        typeLayoutManager.orientation = RecyclerView.VERTICAL
        rvRepairTypes.layoutManager = typeLayoutManager

        typeAdapter = RepairTypeAdapter(mList)
        rvRepairTypes.adapter = typeAdapter
        typeAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: (BaseQuickAdapter<Any, BaseViewHolder>?)?, view: View?, position: Int) {
                // The type-list position is reused as an item-list position, so it is checked
                // against the item adapter's size first.
                if (itemAdapter.data.size > position) {
                    // 点击类型
                    val layoutManager = rvRepairTypeItems.layoutManager as LinearLayoutManager
                    // Offset 0 aligns the chosen row with the top edge of the item list.
                    layoutManager.scrollToPositionWithOffset(position, 0)
                    selectType(position)
                }
            }
        })
    }

    private fun initRepairItems(mList: ArrayList<RepairTypeBean>) {
        // init view
        val itemLayoutManager = LinearLayoutManager(getMContext())
        itemLayoutManager.orientation = RecyclerView.VERTICAL
        rvRepairTypeItems.layoutManager = itemLayoutManager

        itemAdapter = RepairTypeItemAdapter(mList)
        rvRepairTypeItems.adapter = itemAdapter
        itemAdapter.setTypeItemListener(TypeItemClickListener())

        rvRepairTypeItems.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // This runs on every scroll step, so the highlight follows the top row. For
                // example, when the row at index 3 becomes first visible, the fourth type is
                // selected.
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // 显示类型
                if (itemAdapter.data.size > firstVisiblePosition) {
                    // 当前类型
                    selectType(firstVisiblePosition)
                }
                Logs.info(mList[firstVisiblePosition].name)
            }
        })


    }

    /**
     * Clears every type's flag, sets the one at position and redraws the whole type list, so
     * exactly one type ends up selected; position must lie within typeAdapter.data.
     */
    private fun selectType(position: Int) {
        val mList: List<RepairTypeBean> = typeAdapter.data
        for (typeBean in mList) {
            typeBean.setSelected(false)
        }
        mList[position].setSelected(true)
        typeAdapter.notifyDataSetChanged()
        tvRepairType.text = mList[position].name
    }

    /**
     * MAIN delivery runs finish on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: RepaireCreateSuccess) {
        finish()
    }

}
