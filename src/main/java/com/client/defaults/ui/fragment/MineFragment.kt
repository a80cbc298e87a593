package com.client.defaults.ui.fragment

import android.Manifest
import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.client.defaults.R
import com.client.defaults.base.DefaultBaseFragment
import com.client.defaults.event.DebugChangeBean
import com.client.defaults.presenter.MineFragmentPresenter
import com.client.defaults.router.getDefaultRouterPath
import com.client.defaults.ui.adapter.DebugUrlAdapter
import com.client.defaults.ui.widget.DebugUrlPopupWindow
import com.client.defaults.ui.widget.ReboundScrollView
import com.client.defaults.ui.widget.TitledButtonDialog
import com.client.defaults.viewInterface.IMineFragmentView
import com.client.lib.BuildConfig
import com.client.lib.api.ApiConfig
import com.client.lib.api.BuildChannel
import com.client.lib.application.BaseApplication
import com.client.lib.data.backgroundAlpha
import com.client.lib.data.callPhone
import com.client.lib.data.dp2px
import com.client.lib.data.isPhone
import com.client.lib.data.loadCircleFromRes
import com.client.lib.data.loadCircleFromUrl
import com.client.lib.data.CityData
import com.client.lib.data.requestPermission
import com.client.lib.data.routerJump
import com.client.lib.event.UserInfoBean
import com.client.lib.preferences.UserPreferences
import com.client.lib.settings.AppConstants
import com.client.lib.util.ActivityStack
import com.client.lib.util.SharedPreferencesUtils
import java.util.ArrayList

/**
 *  ----------------------------------------------
 *  @类说明：我的
 *  ----------------------------------------------
 **/
open class MineFragment : DefaultBaseFragment<IMineFragmentView, MineFragmentPresenter>(), IMineFragmentView {

    /**
     * This label is shown while the role is TYPE_LANDLORD. Each label names the role a tap on
     * llTranslationRole switches to, not the current role.
     */
    private val roleLandlordText      = "我是租客"     //TYPE_LANDLORD
    private val roleUserText          = "我是房东"    //TYPE_USER

    /********************************************框架方法设置******************************************************/
    override fun getLayoutId(): Int = R.layout.fragment_mine
    override fun getCameraActivity(): Activity = mActivity
    override fun initViews() {
        view.findViewById<ReboundScrollView>(R.id.rsvMine).apply {
            // Only pull-down rebound is turned off for this scroll view.
            setPullDownEnable(false)
        }
    }
    override fun initDatas() {
        initClick()//点击事件
    }
    /**
     * Role and login state are re-read on every resume, so changes made on other screens show up
     * when returning here.
     */
    override fun onResume() {
        super.onResume()
        initRoleViews()
        updateLoginView()
    }
    override fun createPresenter() = MineFragmentPresenter()
    /********************************************初始化事件******************************************************/
    private fun updateLoginView(){
        if(UserPreferences.isLogin()){//已登录 显示手机号
            view.findViewById<LinearLayout>(R.id.llLoginInfo).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvLogin).visibility = View.GONE
            val userNamePhone = if(UserPreferences.getUserName().isNotEmpty() && UserPreferences.getUserName().isPhone()){
                // This keeps the first 3 and the last characters from index 7 onward, so
                // 13812345678 becomes 138****5678. It relies on isPhone rejecting names shorter
                // than 7 characters, since substring(7) would throw on them.
                UserPreferences.getUserName().substring(0, 3) + "****" + UserPreferences.getUserName().substring(7)
            } else {
                UserPreferences.getRealName()
            }
            view.findViewById<TextView>(R.id.tvMinePhone).text = userNamePhone
            presenter.goGetUserInfo()
            loadHeadImg(UserPreferences.getHeadImgUrl())//加载头像
            presenter.getMsgNotReadCount()
        } else {//未登录 显示登录按钮
            view.findViewById<LinearLayout>(R.id.llLoginInfo).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvLogin).visibility = View.VISIBLE
            resetReadCount()
            //取消头像显示
            view.findViewById<ImageView>(R.id.ivMainHeadImg).loadCircleFromRes(R.drawable.icon_header_default)
        }
    }
    private fun loadHeadImg(path : String){
        val loadUrl = if(!path.startsWith("https://")){ //加载图片路径
            ApiConfig.getBaseImageUrl() + path
        } else path
        view.findViewById<ImageView>(R.id.ivMainHeadImg).loadCircleFromUrl(loadUrl, R.drawable.icon_header_default, R.drawable.icon_header_default)
    }
    /**
     * A count of 0 or less hides the badge. Counts above 99 are capped in the text, so 150 shows
     * "99+".
     */
    private fun resetReadCount(msgCount:Int = 0){
        view.findViewById<TextView>(R.id.tvMineMsgCount).visibility = if(msgCount > 0) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tvMineMsgCount).text = if(msgCount > 99) "99+" else "$msgCount"
    }

    /********************************************初始化事件******************************************************/
    private fun initClick(){
        view.findViewById<TextView>(R.id.tvLogin).setOnClickListener { checkToLogin() }

        view.findViewById<LinearLayout>(R.id.llCertified).setOnClickListener(CertifiedAction())

        view.findViewById<LinearLayout>(R.id.llTranslationRole).setOnClickListener { changeRole() }
        view.findViewById<LinearLayout>(R.id.llReserve).setOnClickListener {//我的预约
            // A true result from checkToLogin stops the jump. The same guard protects every page
            // that needs a login.
            if(checkToLogin()){ return@setOnClickListener }
            routerJump(getDefaultRouterPath().getReservePath())
        }
        /** 租客 **/
        view.findViewById<LinearLayout>(R.id.llContract).setOnClickListener {//合同管理
            if(checkToLogin()){ return@setOnClickListener }
            routerJump(getDefaultRouterPath().getContractPath())
        }
        /** 房东 **/
        view.findViewById<LinearLayout>(R.id.llContractLandlord).setOnClickListener {//合同管理
            if(checkToLogin()){ return@setOnClickListener }
            routerJump(getDefaultRouterPath().getContractPath())
        }

        view.findViewById<LinearLayout>(R.id.llBill).setOnClickListener {//我的账单
            if(checkToLogin()){ return@setOnClickListener }
            routerJump(getDefaultRouterPath().getBillPath())
        }
        view.findViewById<LinearLayout>(R.id.llIncome).setOnClickListener {//我的收入
            if(checkToLogin()){ return@setOnClickListener }
            routerJump(getDefaultRouterPath().getIncomePath())
        }
        view.findViewById<LinearLayout>(R.id.llMineMessage).setOnClickListener {//消息中心
            if(checkToLogin()){ return@setOnClickListener }
            routerJump(getDefaultRouterPath().getMessagePath())
        }
        view.findViewById<LinearLayout>(R.id.llMineBankCard).setOnClickListener {//银行卡
            if(checkToLogin()){ return@setOnClickListener }
            routerJump(getDefaultRouterPath().getBankCardPath())
        }

        view.findViewById<LinearLayout>(R.id.llMineCustomerPhone).setOnClickListener {//客服电话
            initCallPhone()
        }

        view.findViewById<LinearLayout>(R.id.llMineInGuide).setOnClickListener {//遇到困难
            routerJump(getDefaultRouterPath().getInGuidePath())
        }
        view.findViewById<LinearLayout>(R.id.llMineSetting).setOnClickListener {//功能设置
            routerJump(getDefaultRouterPath().getSettingPath())
        }

        //客服登录
        view.findViewById<LinearLayout>(R.id.llMineService).setOnClickListener {
            if(checkToLogin()){return@setOnClickListener}
            routerJump(getDefaultRouterPath().getServicePath())
        }
        //从业设置
        view.findViewById<LinearLayout>(R.id.llMineManager).setOnClickListener {
            if(checkToLogin()){return@setOnClickListener}
            routerJump(getDefaultRouterPath().getManagerPath())
        }

        view.findViewById<ImageView>(R.id.ivMainHeadImg).setOnClickListener(HeadImgAction())
        view.findViewById<TextView>(R.id.tvMinePhone).setOnClickListener {
            // The name only opens the user info page when the user is logged in and the info is
            // editable.
            if(!UserPreferences.isLogin() || !UserPreferences.isUserInfoEditable()){
                return@setOnClickListener
            }
            routerJump(getDefaultRouterPath().getUserInfoPath())
        }
        //调试修改环境
        view.findViewById<Button>(R.id.btn_debug_change).setOnClickListener{ showDebugUrlPopup()  }
        //是否展示环境控制
        if(BuildConfig.ISDEBUG){
            view.findViewById<Button>(R.id.btn_debug_change).visibility = View.VISIBLE
        }
    }

    /**
     * 改变角色
     */
    private fun changeRole(){
        // Any stored role other than TYPE_USER, including an empty one, switches to TYPE_USER.
        if(UserPreferences.getRoleType() == "TYPE_USER"){
            UserPreferences.setRoleType("TYPE_LANDLORD")
        } else {
            UserPreferences.setRoleType("TYPE_USER")
        }
        initRoleViews()
    }

    private fun initRoleViews(){
        //加载头部
        if(UserPreferences.getRoleType() == "TYPE_LANDLORD"){//加载房东
            view.findViewById<TextView>(R.id.tvTranslation).text = roleLandlordText
            //高度
            view.findViewById<ConstraintLayout>(R.id.clMineTop).layoutParams.height = mActivity.dp2px(180f)
            view.findViewById<LinearLayout>(R.id.llLandlordTools).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llUserTools).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llMineInGuide).visibility = View.GONE
            view.findViewById<View>(R.id.lineMineInGuide).visibility = View.GONE
        } else {//加载租客
            view.findViewById<TextView>(R.id.tvTranslation).text = roleUserText
            //高度
            view.findViewById<ConstraintLayout>(R.id.clMineTop).layoutParams.height = mActivity.dp2px(160f)
            view.findViewById<LinearLayout>(R.id.llLandlordTools).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llUserTools).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llMineInGuide).visibility = View.VISIBLE
            view.findViewById<View>(R.id.lineMineInGuide).visibility = View.VISIBLE
        }
        // Changing layoutParams.height in place does not relayout on its own, so this request is
        // needed for the new header height to apply.
        view.findViewById<ConstraintLayout>(R.id.clMineTop).requestLayout()
    }

    /********************************************  处理效果  *************************************/
    //客服电话
    private fun initCallPhone(){
        TitledButtonDialog(mActivity)
            .setTitle("客服电话：")
            .setContent(ApiConfig.getCompanyServicePhone())
            .addButton("拨打", TitledButtonDialog.getAccentStyle()) {
                // Dialling happens in the callback passed to the CALL_PHONE permission request.
                mActivity.requestPermission( Manifest.permission.CALL_PHONE, {
                    mActivity.callPhone(ApiConfig.getCompanyServicePhone())
                })
            }
            .addButton("取消")
            .show()
    }
    /**
     * 上传头像回调
     */
    override fun onUploadImageSuccess(index: Int, key: String) {
        //将图片地址设置
        SharedPreferencesUtils.put(BaseApplication.getAppContext(), "HEAD_IMG_URL", key)
        //加载头像
        loadHeadImg(key)
    }

    override fun onGetUserInfoSuccess(info: UserInfoBean) {

    }

    override fun onUpLoadImageError() {
    }

    override fun onGetUserInfoFail() {
    }

    override fun onUpLoadImageComplete(resultList: ArrayList<String>){

    }
    /**
     * 获取未读消息数回调
     */
    override fun onGetNoReadMsgCount(count: Int) {
        //展示消息
        resetReadCount(count)
    }

    override fun onGetNoReadMsgFail() {
        // On failure the badge is reset to 0, which hides it.
        resetReadCount()
    }

    /*****************************************************  环境切换  ***************************************************/

    private fun showDebugUrlPopup(){
        val adapter = DebugUrlAdapter(arrayListOf(
            DebugChangeBean(BuildChannel.CHANNEL_RELEASE),
            DebugChangeBean(BuildChannel.CHANNEL_TEST),
            DebugChangeBean(BuildChannel.CHANNEL_UAT)
        ))
        val debugUrlPop = DebugUrlPopupWindow(mActivity, adapter)
        debugUrlPop.animationStyle = R.style.mypopwindow_anim_style
        // The dimming applied after showing the popup is undone here on dismiss by restoring alpha
        // to 1.
        debugUrlPop.setOnDismissListener { mActivity.backgroundAlpha(1f)}
        adapter.setOnItemClickListener { _, _, position ->
            if(adapter.data[position].name == UserPreferences.getServiceType()){
                return@setOnItemClickListener
            }
            AppConstants.serviceType = adapter.data[position].name
            // Order matters here. The base URL is switched first, then the session is cleared and
            // every activity is finished. Main then restarts against the new environment without
            // state from the old one.
            BaseApplication.setBaseUrl(adapter.data[position].type)
            CityData.logoutReset(this)
            ActivityStack.getInstance().finishAll()
            routerJump(getDefaultRouterPath().getMainPath())
        }
        debugUrlPop.showAtLocation(view.findViewById<Button>(R.id.btn_debug_change), Gravity.BOTTOM, 0, 0)
        mActivity.backgroundAlpha(0.6f)
    }

    /**
     * 实名认证：登录后打开个人信息页
     */
    inner class CertifiedAction : View.OnClickListener {
        override fun onClick(v: View) {
            if(checkToLogin()){ return }
            routerJump(getDefaultRouterPath().getUserInfoPath())
        }
    }

    /**
     * 头像：登录后选一张图片上传，成功后在onUploadImageSuccess中保存并显示
     */
    inner class HeadImgAction : View.OnClickListener {
        override fun onClick(v: View) {
            if(checkToLogin()){ return }
            presenter.selectImgSimple()
        }
    }
}
