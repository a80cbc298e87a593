/*
 * Gathers Kotlin extension helpers used across the app for runtime permissions, toasts, EventBus
 * posting, ARouter navigation, Glide image loading, Base64, JSON request bodies and WebView setup
 * and JavaScript calls. Most helpers reach the application-wide context through BaseApplication
 * instead of their receiver. The phone helpers go through requestPermission, so their work runs
 * only in its grant callback. The two JavaScript helpers build a "javascript:" URL and hand it to
 * loadUrl.
 */
@file:JvmName("AppHelperKt")
package com.client.lib.data

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.telephony.TelephonyManager
import android.util.Base64
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.client.lib.application.BaseApplication
import com.client.lib.util.Logs
import com.client.lib.util.SharedPreferencesUtils
import com.client.lib.util.transform.CircleTransformation
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

val appContext: Context
    get() = BaseApplication.appContext

fun <T> Observable<T>.checkThreadNormal(): Observable<T> = RequestUtilsKt.checkThreadNormal(this)

/**
 * Returns at once for a finishing or destroyed activity, so neither callback runs then; otherwise
 * a grant calls granted, while a refusal calls disgranted and shows the settings toast.
 */
fun Activity.requestPermission(permission: String, granted: () -> Unit, disgranted: () -> Unit = {}) {
    if (isFinishing || isDestroyed) return
    RxPermissions(this).request(permission)
            .checkThreadNormal()
            .subscribe({
                if (it) {
                    granted()
                } else {
                    disgranted()
                    showToast("请在设置里面开启相应权限，若无相应权限会影响使用")
                }
            }, {
                // A failed request calls disgranted too, but shows no toast.
                it.printStackTrace()
                disgranted()
            })
}

/**
 * 打电话
 */
@SuppressLint("MissingPermission")
fun Activity.callPhone(phoneNum: String) {
    // ACTION_CALL starts only after CALL_PHONE is granted; with the default no-op disgranted, a
    // refusal just shows the toast.
    requestPermission(Manifest.permission.CALL_PHONE, {
        Intent(Intent.ACTION_CALL).apply {
            data = Uri.parse("tel:$phoneNum")
        }.let {
            startActivity(it)
        }
    })
}

/**
 * 获取本地号码
 */
@SuppressLint("MissingPermission")
fun Activity.getPhoneNum(result: (String) -> Unit) {
    // The permission answer comes later, so the number is handed on once it is granted.
    requestPermission(Manifest.permission.READ_PHONE_STATE, {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A null line number is passed on as an empty string, so callers must handle "".
        result(tm.line1Number ?: "")
    })
}

fun <K : Any> K.showToast(text: String) {
    BaseApplication.getToast().show(text)
}

fun <K : Any> K.showSuccessToast(title: String,text: String) {
    BaseApplication.getToast().showSuccess(title,text)
}

/**
 * Matches 11 digits: a leading 1, a second digit from the listed groups (some limiting the third
 * digit), then eight digits; "13812345678" passes and "12012345678" fails.
 */
fun String.isPhone() = matches(Regex("^1([38][0-9]|4[579]|5[0-35-9]|6[6]|7[0135678]|9[89])\\d{8}$"))

/**
 * event 发送
 */
fun <K : Any> K.postEvent(bean: Any) {
    getEventBus().post(bean)
}

/**
 *
 * 发送自身
 */
fun <K : Any> K.postSelfEvent() {
    // Posts the receiver itself, so subscribers must take the receiver's own type.
    getEventBus().post(this)
}

/**
 * 获取EventBus
 */
fun <K : Any> K.getEventBus(): EventBus {
    return EventBus.getDefault()
}


fun <K : Any> K.removeObject(key: String) {
    SharedPreferencesUtils.remove(BaseApplication.appContext, key)
}

fun routerJump(action: String,
               body: Bundle.() -> Unit = {}) {
    val bundle = Bundle()
    // The caller's block fills the bundle before navigation, so extras set in it travel with the
    // route.
    body(bundle)
    ARouter.getInstance()
            .build(action)
            .with(bundle)
            .navigation()
}

fun ImageView.loadFromUrl(imageUrl: String) {
    Glide.with(BaseApplication.appContext)
            .load(imageUrl)
            .into(this)
}

fun ImageView.loadCircleFromUrl(imageUrl: String, @DrawableRes place: Int, @DrawableRes error: Int) {
    Glide.with(BaseApplication.appContext)
            .load(imageUrl)
            .apply(RequestOptions().transform(CircleTransformation(this.context)).error(error).placeholder(place))
            .into(this)
}

fun ImageView.loadCircleFromRes(@DrawableRes res: Int) {
    Glide.with(BaseApplication.appContext)
            .load(res)
            .apply(RequestOptions().transform(CircleTransformation(this.context)))
            .into(this)
}

/**
 * Android's DEFAULT flag wraps long output with line breaks; decodeBase64 returns raw bytes, not a
 * String.
 */
fun String.encodeBase64() = Base64.encodeToString(toByteArray(),Base64.DEFAULT)

fun String.decodeBase64() = Base64.decode(this,Base64.DEFAULT)

/**
 * 获取json请求实体
 */
fun Any.getRequestJson(): RequestBody {
    val MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8")
    // The body is sent as UTF-8 JSON made from the receiver's fields by Gson.
    return RequestBody.create(MEDIA_TYPE_JSON, Gson().toJson(this) ?: "")
}

fun Any.toGson() = Gson().toJson(this)?:""

/**
 *
 * 配置WebView
 */
fun WebView.initConfigs() {
    settings.run {
        javaScriptEnabled = true //是否支持js
        setSupportZoom(true)
        builtInZoomControls = false// 显示缩放按钮（wap网页不支持）
        displayZoomControls = false
        useWideViewPort = true// 设置此属性，可任意比例缩放。
        // SINGLE_COLUMN lays the page out in one column sized to the view.
        layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        loadWithOverviewMode = true// 缩放至屏幕的大小
    }
}

/**
 *
 * 执行js回调
 */
fun WebView.loadJsFunction(functionName: String, vararg vars: String) {
    val buffer = StringBuffer("javascript:$functionName(")
    // Arguments go in verbatim, joined by commas, so callers pass ready JavaScript literals: ("f",
    // "1", "'a'") gives "javascript:f(1,'a')", and no arguments give "javascript:f()".
    vars.forEachIndexed { index, s ->
        buffer.append(s)
        if (index != vars.size - 1) {
            buffer.append(",")
        }
    }
    buffer.append(")")
    Logs.e("--------jsCallBack----------\n ${buffer.toString()}", "loadJsCallBack")
    this.loadUrl(buffer.toString())
}

/**
 *
 * 执行js回调，参数以单引号包裹
 */
fun WebView.loadJsFunctionWithoutMarks(functionName: String, vararg vars: String) {
    val buffer = StringBuffer("javascript:$functionName(")
    vars.forEachIndexed { index, s ->
        // 转义参数，避免破坏js字符串
        val escaped = s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
        buffer.append("'$escaped'")
        if (index != vars.size - 1) {
            buffer.append(",")
        }
    }
    buffer.append(")")
    Logs.e("--------jsCallBack----------\n ${buffer.toString()}", "loadJsCallBack")
    this.loadUrl(buffer.toString())
}

/**
 * 获取版本名
 */
fun Context.getVertionName() = try {
    val pi = this.packageManager.getPackageInfo(this.packageName, 0)
    val versionCode = pi.versionCode
    // Falls back to "1.0" when the version name is null or empty, and the catch does the same when
    // the package lookup throws.
    pi.versionName?.takeIf { it.isNotEmpty() } ?: "1.0"
} catch (e: Exception) {
    "1.0"
}
