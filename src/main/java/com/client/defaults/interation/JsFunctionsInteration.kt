/*
 * Exposes native actions to pages in a WebView. Each method runs on the JavaScript thread, and the
 * work that touches the screen is handed to callBack.onUiThread. Results go back to the page
 * through the callBack methods (user info, phone number, pay failure, liveness failure). Contract
 * viewing and new web pages open through routerJump with extras. A liveness success is posted as a
 * LivenessSuccess event instead of going through the callBack.
 */
package com.client.defaults.interation

import android.webkit.JavascriptInterface
import com.client.defaults.base.DefaultBaseH5ViewActivity
import com.client.defaults.event.LivenessSuccess
import com.client.defaults.router.defaultRouterPath
import com.client.lib.crypto.LivenessConfig
import com.client.lib.data.postEvent
import com.client.lib.data.routerJump
import com.client.lib.settings.AppConstants
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * H5调用的原生方法放这里---结果通过JsCallBackInteration回调给H5
 * 页面中以 window.[JS_STR_NAME].方法名(...) 调用，方法运行在JS线程，界面操作切回主线程
 */
class JsFunctionsInteration<T : DefaultBaseH5ViewActivity>(private val activity: T, private val callBack: JsCallBackInteration<T>) {

    companion object {
        val JS_STR_NAME = "android"
    }

    /**
     * 选择并上传count张图片，完成后回调selectImageCallback
     */
    @JavascriptInterface
    fun selectImage(count: Int) {
        // The count is passed through unchanged; the activity's selectImg does the picking and
        // uploading.
        callBack.onUiThread { activity.selectImg(count) }
    }

    /**
     * 获取用户信息；未登录时先去登录，登录成功后同样回调getUserInfo
     */
    @JavascriptInterface
    fun getUserInfo() {
        callBack.onUiThread {
            // When logged out, this branch only opens the login route and sends nothing back to
            // the page from this call.
            if (AppConstants.isLogin) {
                callBack.getUserInfoCallBack()
            } else {
                routerJump(defaultRouterPath.login)
            }
        }
    }

    /**
     * 当前用户的手机号，回调getPhoneNumberCallBack
     */
    @JavascriptInterface
    fun getPhoneNumber() {
        // The number sent back is AppConstants.userName.
        callBack.onUiThread { callBack.getPhoneNumberCallBack(AppConstants.userName) }
    }

    /**
     * 微信支付，payInfo为服务端下单返回的支付参数。调不起微信时回调payFailure，
     * 支付结果由WXPayEntryActivity经OnWxPayResultEvent回调wxPaySuccess/wxPayFail
     */
    @JavascriptInterface
    fun wxPay(payInfo: String) {
        // Malformed payInfo makes the JSONObject constructor throw JSONException on the JavaScript
        // thread, before any UI work is posted.
        val json = JSONObject(payInfo)
        val req = PayReq().apply {
            // optString returns an empty string for a missing key, so an absent field leaves that
            // PayReq field empty rather than null.
            appId = json.optString("appid")
            partnerId = json.optString("partnerid")
            prepayId = json.optString("prepayid")
            packageValue = json.optString("package")
            nonceStr = json.optString("noncestr")
            timeStamp = json.optString("timestamp")
            sign = json.optString("sign")
        }
        callBack.onUiThread {
            // The API is created and registered with the appId from the payload itself.
            val api = WXAPIFactory.createWXAPI(activity, req.appId)
            api.registerApp(req.appId)
            // sendReq returning false means WeChat could not be reached; true only means the
            // request was handed over, and the pay result arrives later.
            if (!api.sendReq(req)) {
                callBack.payFailCallBack()
            }
        }
    }

    /**
     * 合同活体认证：以当前用户的实名信息做活体检测，通过后上传照片比对，回调livenessSuccess/livenessFail
     */
    @JavascriptInterface
    fun startLiveness(contractId: String) {
        callBack.onUiThread {
            // A null realName or idCard is passed on as an empty string.
            val user = AppConstants.userInfoBean
            LivenessConfig.startVerification(activity, user.realName ?: "", user.idCard ?: "", activity,
                    object : LivenessConfig.LivenessCallBack {
                        override fun onLivenessSuccess(imgUrl: String) {
                            // The image from the check and the contractId from the page call
                            // travel together in one event.
                            postEvent(LivenessSuccess(imgUrl, contractId))
                        }

                        override fun onLivenessfail() {
                            callBack.livenessCallBack(false)
                        }
                    })
        }
    }

    /**
     * 查看合同图片
     */
    @JavascriptInterface
    fun showContract(contractCode: String) {
        // The contract code reaches the target screen under the extra key CONTRACT_CODE.
        routerJump("/defaults/activity/ContractViewActivity") { putString("CONTRACT_CODE", contractCode) }
    }

    /**
     * 新开一个页面打开H5地址下的path
     */
    @JavascriptInterface
    fun openWebUrl(path: String, title: String) {
        // The page path and the title are passed under the extra keys url and title.
        routerJump("/defaults/h5activity/WebUrlActivity") {
            putString("url", path)
            putString("title", title)
        }
    }

    /**
     * 显示或隐藏标题栏
     */
    @JavascriptInterface
    fun setTitleVisible(visible: Boolean) {
        callBack.onUiThread { activity.setTitleVisiable(visible) }
    }
}
