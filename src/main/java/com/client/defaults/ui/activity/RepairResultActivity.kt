/*
 * Shows one repair order, passed in the intent's "data" extra as a serializable RepairInfoBean.
 * initViews inflates the layout, tints the status bar, wires the back button and hands the bean to
 * showRepairInfo. showRepairInfo fills the status, area, repair type, address, time and
 * description views. The repair type name and icon come from RepairCatalog, matched by the bean's
 * sub-type code.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.presenter.RepairResultPresenter
import com.client.defaults.utils.RepairCatalog
import com.client.defaults.viewInterface.IRepairResultView
import com.client.lib.data.setTinBarColorResource
import com.client.lib.event.RepairInfoBean
import com.client.lib.event.RepairStatus
import kotlinx.android.synthetic.main.activity_repair_result.*

class RepairResultActivity : DefaultBaseActivity<IRepairResultView, RepairResultPresenter>() {
    override fun createPresenter(): RepairResultPresenter {
        return RepairResultPresenter()
    }

    override fun initDatas() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_repair_result)
        setTinBarColorResource(R.color.bg_repair_result)
        val bean = intent.extras?.getSerializable("data") as RepairInfoBean;

        ivBack.setOnClickListener {
            finish()
        }
        if (bean != null) {
            showRepairInfo(bean)
        }
    }

    // Status is matched against RepairStatus enum names. DISPATCH, SERVICE_COMPLETION and RECEIPT
    // share the finish icon. A status matching none of the five, null included, leaves the status
    // text and icon as laid out.
    private fun showRepairInfo(bean: RepairInfoBean) {
        // 维修状态
        val state: String?=bean.status
        if (state == RepairStatus.CANCELLED.name) {
            tvRepairInfoStatus.text = "已取消"
            ivRepairInfoStatus.setImageResource(R.drawable.icon_repair_info_cancel)
        } else if (state == RepairStatus.DISPATCH.name) {
            tvRepairInfoStatus.text = "已派单"
            ivRepairInfoStatus.setImageResource(R.drawable.icon_repair_info_finish)
        } else if (state == RepairStatus.REPAIRING.name) {
            tvRepairInfoStatus.text = "申请中"
            ivRepairInfoStatus.setImageResource(R.drawable.icon_repair_info_wait)
        } else if (state == RepairStatus.SERVICE_COMPLETION.name) {
            tvRepairInfoStatus.text = "已完成"
            ivRepairInfoStatus.setImageResource(R.drawable.icon_repair_info_finish)
        } else if (state == RepairStatus.RECEIPT.name)
        {
            tvRepairInfoStatus.text = "已接单"
            ivRepairInfoStatus.setImageResource(R.drawable.icon_repair_info_finish)
        }

        // 维修区域
        val areaType: String = bean.faultArea
        // Only the exact value "PUBLIC" shows the public-area label; every other value gets the
        // private-area label.
        when (areaType) {
            "PUBLIC" -> tvRepairInfoArea.text = "公共区域"
            else -> {
                tvRepairInfoArea.text = "私人区域"
            }
        }


        // 维修类型
        val items=RepairCatalog.instance.allRepairItems
        try {
            // If no catalog item has the bean's sub-type code, taking [0] of the empty result
            // throws, and the catch leaves the name and icon unset. With duplicate codes, the
            // first match wins.
            val type=items.filter {
                it.code==bean.repairSubType
            }[0]
            tvRepairInfoName.text=type.name
            tvRepairInfoImg.setImageResource(type.resId)
        }catch (e:Exception)
        {
            e.printStackTrace()
        }

        // 地址
        tv_repair_address.text=bean.address

        // 时间
        val date=bean.orderDate
        var datePart: CharSequence
        // Keeps only the text before the first "T", so "abcTdef" becomes "abc"; without a "T" the
        // whole value is kept, and a space plus orderTime is appended.
        if(date.contains("T"))
        {
            datePart=date.subSequence(0,date.indexOf("T"))
        }else
            datePart=date
        tv_repair_time.text="$datePart ${bean.orderTime}"

        //描述
        tv_repair_describe.text=bean.content?:""

    }


}
