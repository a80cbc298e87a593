/*
 * This screen collects and submits a repair request for one repair item, whose codes and names
 * arrive as intent extras. On start it builds three bottom pop-ups (time, area, address), fills
 * the time field with a default, and asks the presenter for the user's contracts. The first
 * contract returned pre-fills address, name and phone. On submit, validateForm checks the fields
 * and calls the presenter's sendCreateRepair, which reads the values back through the
 * RepairDescriptionView getters. Success posts RepaireCreateSuccess and closes the screen.
 */
package com.client.defaults.ui.activity

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.text.format.DateUtils
import android.view.View
import android.view.WindowManager
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseActivity
import com.client.defaults.event.RepaireCreateSuccess
import com.client.defaults.presenter.RepairDescriptionPresenter
import com.client.defaults.ui.widget.contractaddress.AddressSelectPop
import com.client.defaults.ui.widget.contractaddress.AreaSelectPop
import com.client.defaults.ui.widget.contractaddress.TimeSelectPop
import com.client.defaults.viewInterface.RepairDescriptionView
import com.client.lib.data.dp2px
import com.client.lib.data.getColorCompat
import com.client.lib.data.value
import com.client.lib.data.isPhone
import com.client.lib.data.postSelfEvent
import com.client.lib.data.showToast
import com.client.lib.event.ContractInfoBean
import com.client.lib.util.DateTimeUtils
import kotlinx.android.synthetic.main.activity_repair_description.*

class RepairCommitActivity : DefaultBaseActivity<RepairDescriptionView, RepairDescriptionPresenter>(), RepairDescriptionView{

    override fun createPresenter(): RepairDescriptionPresenter = RepairDescriptionPresenter()
    // Set by onGetContractListSuccess when the list is non-empty, or by the address pop-up;
    // getSelectContract reads it, and lateinit makes that read throw if neither has run.
    private lateinit var selectContract: ContractInfoBean
    private var typeCode:String=""
    private var itemCode:String=""
    private var typeName:String=""
    private var itemName:String=""
    // Sent unchanged by getRepairArea; only the area pop-up callbacks change it, to PUBLIC or
    // PRIVATE.
    private var areaType="PUBLIC"
    private lateinit var timeSelectPop:TimeSelectPop
    private lateinit var areaSelectPop:AreaSelectPop
    private lateinit var addressSelectPop:AddressSelectPop
    // Filled with the picker's first date and slot in initPop, so a time is sent even if the user
    // never opens the time pop-up.
    private var repairDate=""
    private var repairTime=""
    override fun initViews(savedInstanceState: Bundle?) {

        // Pan mode shifts the window to keep the focused input visible instead of resizing the
        // layout under the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_repair_description)
        setToolbarBack("故障描述")
        bar_rl.setBackgroundColor(getColorCompat(R.color.transparent))
        bar_center.visibility=View.GONE
        // Missing extras fall back to empty strings, so later reads never see null.
        typeCode = intent.extras?.getString("typeCode")?:""
        itemCode = intent.extras?.getString("itemCode")?:""
        typeName = intent.extras?.getString("typeName")?:""
        itemName = intent.extras?.getString("itemName")?:""
        // The toolbar starts transparent with no title and switches to white with the title once
        // scrolled past 20 dp in pixels from dp2px; scrolling back above that restores the
        // transparent state.
        nsViewRepair.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if(scrollY>dp2px(20f)){
                bar_rl.setBackgroundColor(getColorCompat(R.color.white))
                bar_center.visibility=View.VISIBLE
            }else{
                bar_rl.setBackgroundColor(getColorCompat(R.color.transparent))
                bar_center.visibility=View.GONE
            }
        }
        tvDescribeTitle.text=itemName
        // The pop-ups must exist before initPop, which wires their listeners and reads the time
        // picker's first values.
        timeSelectPop= TimeSelectPop(this)
        areaSelectPop= AreaSelectPop(this)
        addressSelectPop= AddressSelectPop(this)
        initPop()
        tv_et_time.setOnClickListener {v->
            timeSelectPop.showBottom(rlTime)
        }
        tv_et_area.setOnClickListener {v->
            areaSelectPop.showBottom(rlArea)
        }
        tv_et_address.setOnClickListener {v->
            addressSelectPop.showBottom(rlAddress)
        }
        btnRepair.setOnClickListener {v->
            validateForm()
        }
    }

    override fun initDatas() {
        getMPresenter().getContracts()
    }

    private fun initPop(){
        //时间段
        val timeSlots= arrayListOf("09:00-11:00","11:00-15:00","15:00-19:00","19:00-22:00")
        // With the slots above, lastSlot is "19:00-22:00" and lastTime is the text after the dash,
        // "22:00".
        val lastSlot=timeSlots.get(timeSlots.size-1)
        val lastTime=lastSlot.substring(lastSlot.indexOf("-")+1,lastSlot.length)
        val currentTime = System.currentTimeMillis()
        // once the last time slot has passed, the date list starts one day later
        val startTime = if (DateTimeUtils.isTimePassed(lastTime)) System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS else currentTime
        // The day list begins at startTime and its length comes from DateTimeUtils.getDayCount.
        val listDay = DateTimeUtils.getDayList(startTime, DateTimeUtils.getDayCount())
        timeSelectPop.setDateData(listDay,timeSlots)
        timeSelectPop.setOnCompleteListener(object :TimeSelectPop. OnCompleteListener{
            override fun onComplete(date: String, time: String) {
                this@RepairCommitActivity.repairDate=date
                this@RepairCommitActivity.repairTime=time
                tv_et_time.setText(this@RepairCommitActivity.repairDate+" "+this@RepairCommitActivity.repairTime)
            }

        })
        // Must run after setDateData, because the first date and time come from the data just
        // given to the pop-up.
        repairDate=timeSelectPop.getFirstDate()
        repairTime=timeSelectPop.getFirstTime()
        tv_et_time.setText(repairDate+" "+repairTime)
        areaSelectPop.setOnCompleteListener(object : AreaSelectPop.OnCompleteListener{
            override fun onPublic() {
                tv_et_area.setText("公共区域")
                areaType="PUBLIC"
            }

            override fun onPerson() {
                tv_et_area.setText("私人区域")
                areaType="PRIVATE"
            }

        })
        addressSelectPop.setOnCompleteListener(object :AddressSelectPop. OnCompleteListener{
            override fun onComplete(item: ContractInfoBean) {
                // Picking an address also replaces the name and phone fields with that contract's
                // details, overwriting anything typed there.
                tv_et_address.setText(item.address)
                tv_et_name.setText(item.name)
                tv_et_phone.setText(item.mobile)
                selectContract=item
                addressSelectPop.dismiss()
            }

        })
    }

    // The first contract is preselected, and the whole list goes to the address pop-up for
    // switching. An empty list leaves selectContract unset and only shows a toast.
    override fun onGetContractListSuccess(mList: ArrayList<ContractInfoBean>) {
        if(mList.isNotEmpty()) {
            selectContract = mList.get(0)
            tv_et_address.setText(selectContract.address)
            tv_et_name.setText(selectContract.name)
            tv_et_phone.setText(selectContract.mobile)
            addressSelectPop.setAddressList(mList)
        }else{
            showToast("您还没有订单，不能申请维修")
        }
    }

    override fun onGetContractListFail() {
        showToast("获取房源地址失败，请重试")
    }

    override fun onCreateSuccess() {
        showToast("提交成功")
        // The event is posted before finish so that other screens listening for it can react to
        // the new request.
        RepaireCreateSuccess().postSelfEvent()
        finish()
    }

    override fun onCreateFail() {
        showToast("提交失败，请重试")
    }

    // These getters are what the presenter reads when building the submission. Name, phone and
    // description come from the current field text, while date, time, area and code come from the
    // fields of this class.
    override fun getSelectContract(): ContractInfoBean {
        return selectContract
    }

    override fun getRepairName(): String {
        return tv_et_name.value
    }

    override fun getRepairPhone(): String {
        return tv_et_phone.value
    }

    override fun getRepairDateValue(): String {
        return repairDate
    }

    override fun getRepairTimeValue(): String {
        return repairTime
    }

    override fun getRepairArea(): String {
        return areaType
    }

    override fun getRepairMark(): String {
        return tv_et_describe.value
    }

    override fun getRepairCode(): String {
        return itemCode
    }
    // Checks run in order (address, name, phone, time) and stop at the first failure, so only that
    // field turns red. Area is not checked because areaType always holds a value.
    private fun validateForm() {
        resetHintColors()

        // Every check first resets all hints to normal colours, so a field marked red by an
        // earlier attempt is cleared once it passes.
        val errorColor = getColorCompat(R.color.red)

        // 验证地址
        if (tv_et_address.value.isEmpty()) {
            showToast("请选择维修地址")
            tv_hint_address.setTextColor(errorColor)
            line_address.setBackgroundColor(errorColor)
            return
        }

        // 验证姓名
        if (tv_et_name.value.isEmpty()) {
            showToast("请输入联系人")
            tv_hint_name.setTextColor(errorColor)
            line_name.setBackgroundColor(errorColor)
            return
        }

        // 验证手机号
        if (tv_et_phone.value.isEmpty() || !(tv_et_phone.value.isPhone())) {
            showToast("请输入正确的手机号")
            tv_hint_phone.setTextColor(errorColor)
            line_phone.setBackgroundColor(errorColor)
            return
        }

        // 验证时间
        if (tv_et_time.value.isEmpty()) {
            showToast("请选择维修时间")
            tv_hint_time.setTextColor(errorColor)
            line_time.setBackgroundColor(errorColor)
            return
        }

        // 所有验证通过
        getMPresenter().sendCreateRepair()
    }

    // This resets all five hint and line pairs, including area, to the normal text colour and the
    // light divider colour.
    private fun resetHintColors() {
        val normalColor = getColorCompat(R.color.text_black66)
        val defaultColor = getColorCompat(R.color.color_e8)

        tv_hint_address.setTextColor(normalColor)
        line_address.setBackgroundColor(defaultColor)

        tv_hint_name.setTextColor(normalColor)
        line_name.setBackgroundColor(defaultColor)

        tv_hint_phone.setTextColor(normalColor)
        line_phone.setBackgroundColor(defaultColor)

        tv_hint_time.setTextColor(normalColor)
        line_time.setBackgroundColor(defaultColor)

        tv_hint_area.setTextColor(normalColor)
        line_area.setBackgroundColor(defaultColor)
    }
}
