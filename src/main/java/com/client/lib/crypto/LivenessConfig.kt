package com.client.lib.crypto

import android.annotation.SuppressLint
import android.content.Context
import com.client.lib.R
import com.client.lib.api.ApiConfig
import com.client.lib.application.BaseApplication
import com.client.lib.base.IBaseView
import com.client.lib.data.RequestUtilsKt.runOnMainThread
import com.client.lib.event.LivenessDataBean
import com.client.lib.event.LivenessResultBean
import com.client.lib.util.Logs
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

/**
 * 活体检测核心配置管理类（单例对象）
 *
 * 封装了旷视活体检测的完整业务流程：
 *
 * ## 业务流程说明
 *
 * ```
 * 调用 startVerification()
 *        ↓
 * getToken()               1. 生成签名，RxJava异步请求 /sdk/get_biz_token 获取 biz_token
 *        ↓
 * preLiveness()            2. 预检测阶段
 *        ↓
 * startLiveness()          3. 开始活体检测
 *        ↓
 * compareLivenessResult()  4. 上传检测数据到 /sdk/verify 进行比对
 *        ↓
 * onLivenessSuccess/onLivenessfail → 回调调用方
 * ```
 */
object LivenessConfig {

    /**
     * Face++ API配置
     */
    private val API_KEY get() = BaseApplication.appContext.getString(R.string.facepp_api_key)
    private val SECRET get() = BaseApplication.appContext.getString(R.string.facepp_api_secret)

    /**
     * 启动完整的活体检测验证流程（公开入口方法）
     *
     * 内部会依次触发：getToken → preLiveness → startLiveness → compareLivenessResult
     *
     * @param mContext  Android上下文，用于预检测
     * @param idCardName 身份证姓名（用于比对）
     * @param idCardNumber 身份证号码（用于比对）
     * @param mView     带加载框的View接口（用于显示/隐藏进度条）
     * @param callback  活体检测结果回调（成功返回图片URL，失败无参数）
     */
    fun <T : IBaseView> startVerification(
        mContext: Context,
        idCardName: String,
        idCardNumber: String,
        mView: T,
        callback: LivenessCallBack
    ) {
        getToken(mContext, idCardName, idCardNumber, mView, callback)
    }

    /**
     * 生成API请求签名
     *
     * 使用API_KEY、SECRET、当前时间戳和过期时间生成签名，用于保证请求的真实性
     *
     * @return 返回签名字符串，用于后续API请求的sign参数
     */
    private fun getSign(): String {
        val currentTime = System.currentTimeMillis() / 1000.toLong()
        val sign = SignUtils.sign(
            API_KEY,
            SECRET,
            currentTime,// 时间戳
            (System.currentTimeMillis() + 60 * 60 * 100) / 1000.toLong() // 过期时间(6分钟)
        )
        return sign
    }

    /**
     * 获取活体检测Token（第一步）
     *
     * 通过RxJava异步调用旷视API获取biz_token，用于后续检测。
     * 请求参数包括：身份证信息、签名、活体检测类型、安全级别等。
     *
     * @param context   上下文对象
     * @param idCardName 身份证姓名
     * @param idCardNumber 身份证号
     * @param mView     带loading控制的View
     * @param callback  回调接口
     *
     * @reqMethod POST https://api.megvii.com/faceid/v3/sdk/get_biz_token
     *
     * @参数说明：
     * - idcard_name: 身份证姓名
     * - idcard_number: 身份证号码
     * - sign: 签名（由getSign()生成）
     * - sign_version: "hmac_sha1" 签名算法版本
     * - liveness_type: "meglive" 活体检测类型
     * - comparison_type: "1" 比对类型
     * - liveness_retry_count: "3" 允许重试次数
     * - verbose: "1"
     * - security_level: "2" 安全等级
     * - force_compare: "1" 强制比对
     */
    @SuppressLint("CheckResult")
    private fun <T : IBaseView> getToken(
        context: Context,
        idCardName: String,
        idCardNumber: String,
        mView: T,
        callback: LivenessCallBack
    ) {
        // 1.生成签名
        val sign = getSign()
        Observable.create(
            BizTokenRequestSubscriber(
                idCardName,
                idCardNumber,
                sign
            )
        ) // 2.请求API获取token
            .subscribeOn(Schedulers.io()) //线程切换
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BizTokenObserver(
                    mView,
                    context,
                    sign,
                    callback
                )
            )
    }

    /**
     * 预检测阶段（第二步）
     *
     * 在正式活体检测前调用SDK进行预检测。
     * 此步骤失败将直接回调失败，不进入检测阶段。
     *
     * @param context   上下文
     * @param sign      签名（复用第一步生成的签名）
     * @param bizToken  第一步获取的biz_token
     * @param mView     loading控制
     * @param callback  回调接口
     *
     * 预检测完成后返回1000表示成功，其他表示失败
     */
    private fun <T : IBaseView> preLiveness(
        context: Context,
        sign: String,
        bizToken: String,
        mView: T,
        callback: LivenessCallBack
    ) {
        com.megvii.meglive_sdk.manager.MegLiveManager.getInstance().preDetect(
            context,
            bizToken,
            PreLivenessCallbackAdapter(
                sign,
                bizToken,
                mView,
                callback
            )
        )
    }

    /**
     * 启动活体检测（第三步）
     *
     * 调起旷视活体检测，检测完成后SDK回调检测数据。
     *
     * @param sign      签名
     * @param bizToken  biz_token
     * @param mView     loading控制
     * @param callback  回调接口
     *
     * @回调参数: (token, errorCode, errorMessage, data)
     */
    private fun <T : IBaseView> startLiveness(
        sign: String,
        bizToken: String,
        mView: T,
        callback: LivenessCallBack
    ) {
        com.megvii.meglive_sdk.manager.MegLiveManager.getInstance().startDetect(
            DetectLivenessCallbackAdapter(
                sign,
                bizToken,
                mView,
                callback
            )
        )
    }

    /**
     * 比对活体检测结果（第四步）
     *
     * 将SDK返回的检测数据上传到旷视服务器进行比对。
     *
     * @param sign      签名
     * @param bizToken  biz_token
     * @param data      第三步返回的检测数据
     * @param mView     loading控制
     * @param callback  回调接口
     *
     * @reqMethod POST https://api.megvii.com/faceid/v3/sdk/verify
     */
    private fun <T : IBaseView> compareLivenessResult(
        sign: String,
        bizToken: String,
        data: String,
        mView: T,
        callback: LivenessCallBack
    ) {
        Observable.create(
            BizTokenVerifySubscriber(
                data,
                sign,
                bizToken
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LivenessCompareObserver(
                    mView,
                    callback
                )
            )
    }

    /**
     * 比对结果观察者（RxJava）
     *
     * 处理服务器返回的比对结果，成功时从images.image_best获取最佳截图URL
     *
     * @param mView     loading关闭控制
     * @param callback  成功/失败回调
     */
    class LivenessCompareObserver(private val mView: IBaseView, private val callback: LivenessCallBack) : Observer<String> {

        override fun onComplete() {// 任务完成时回调
            mView.hideLoading() // 关闭加载框
        }

        override fun onSubscribe(d: Disposable) { // 开始任务时回调
            runOnMainThread {
                mView.showLoading() // 显示加载框
            }
        }

        override fun onNext(t: String) { // 任务中的一些回调
            mView.hideLoading() // 关闭加载框
            if (t.isNotEmpty()) {
                val livenessData = Gson().fromJson(t, LivenessResultBean::class.java)
                if (livenessData.result_code == 1000 && livenessData.result_message == "SUCCESS") {
                    callback.onLivenessSuccess(livenessData.images.image_best) // best 截图
                } else {
                    callback.onLivenessfail()
                }
            } else {
                callback.onLivenessfail()
            }
        }

        override fun onError(e: Throwable) { // 任务发送未知异常时回调
            mView.hideLoading() // 关闭加载框
            callback.onLivenessfail()
        }
    }

    /**
     * 获取Token的RxJava请求订阅者
     *
     * 构建请求参数和发起HTTP请求，将结果转换为RxJava Observable
     *
     * @param idCardName 身份证姓名
     * @param idCardNumber 身份证号
     * @param sign 签名
     */
    private class BizTokenRequestSubscriber(private val idCardName: String, private val idCardNumber: String, private val sign: String) :
        ObservableOnSubscribe<String> {
        override fun subscribe(observer: ObservableEmitter<String>) {
            val client = OkHttpClient().newBuilder()
                .connectTimeout(/* 超过30秒钟没连上服务自动断开连接 */30, TimeUnit.SECONDS)
                .build()
            val body = FormBody.Builder().add("idcard_name", idCardName).add("idcard_number", idCardNumber) // 参与比对的身份证号姓名
                .add("sign", sign).add("sign_version", "hmac_sha1") // 算法
                .add("liveness_type", "meglive") // 活体检测类型
                .add("comparison_type", "1") // 比对类型
                .add("liveness_retry_count", "3") // 识别不成功重试次数
                .add("verbose", "1")
                .add("security_level", "2") // 安全等级
                .add("force_compare", "1") // 强制比对
                .build()
            val reqApi = Request.Builder().url("${ApiConfig.baseUrl}faceid/v3/sdk/get_biz_token").post(body).build()
            val tokenBean = client.newCall(reqApi).execute().body()?.string() ?: ""
            observer.onNext(tokenBean)
        }

    }

    /**
     * Token获取结果观察者
     *
     * 成功后触发预检测流程，失败则回调callback.onLivenessfail()
     */
    class BizTokenObserver(private val mView: IBaseView, private val context: Context, private val sign: String, private val callback: LivenessCallBack) :
        Observer<String> {
        override fun onComplete() { // 任务完成时回调
            mView.hideLoading() // 关闭加载框
        }

        override fun onSubscribe(d: Disposable) { // 开始任务时回调
            runOnMainThread {
                mView.showLoading() // 显示加载框
            }
        }

        override fun onNext(t: String) { // 任务中的一些回调
            mView.hideLoading() // 关闭加载框
            if (t.isNotEmpty()) {
                val token = Gson().fromJson(t, LivenessDataBean::class.java)
                // 3. 进入预检测，根据回调结果来判断是否进入活体检测
                preLiveness(context, sign, token.biz_token, mView, callback)
            } else {
                callback.onLivenessfail()
            }
        }

        override fun onError(e: Throwable) { // 任务发送未知异常时回调
            mView.hideLoading() // 关闭加载框
            callback.onLivenessfail()
        }
    }

    /**
     * 预检测回调适配器
     *
     * 监听预检测完成，成功则启动活体检测，失败则回调失败
     *
     * @param sign 签名
     * @param bizToken biz_token
     * @param mView UI控制
     * @param callback 外部回调
     */
    class PreLivenessCallbackAdapter(
        private val sign: String,
        private val bizToken: String,
        private val mView: IBaseView,
        private val callback: LivenessCallBack
    ) : com.megvii.meglive_sdk.listener.PreCallback {
        override fun onPreStart() {//空实现，可忽略
        }

        override fun onPreFinish(token: String?, errorCode: Int, errorMessage: String?) {//预检测完成回调
            if (errorCode == 1000) {//验证是否检测成功
                // 4. 进入开始活体检测，根据回调结果来判断是否进入下一步
                startLiveness(sign, bizToken, mView, callback)
            } else {
                callback.onLivenessfail()
            }
        }
    }

    /**
     * 活体检测回调适配器
     *
     * 监听活体检测完成，成功则启动比对流程，失败则回调失败
     *
     * @param sign 签名
     * @param bizToken biz_token
     * @param mView UI控制
     * @param callback 外部回调
     */
    class DetectLivenessCallbackAdapter(
        private val sign: String,
        private val bizToken: String,
        private val mView: IBaseView,
        private val callback: LivenessCallBack
    ) : com.megvii.meglive_sdk.listener.DetectCallback {
        override fun onDetectFinish(token: String?, errorCode: Int, errorMessage: String?, data: String?) {//活体检测完成回调
            if (errorCode == 1000) {//判断活体检测是否成功
                compareLivenessResult(sign, bizToken, data ?: "", mView, callback)
            } else {
                callback.onLivenessfail()
            }
        }
    }

    /**
     * 比对结果上传订阅者
     *
     * 使用OkHttp发送multipart/form-data格式的POST请求到旷视服务器。
     * 关键参数：
     * - sign, sign_version, biz_token: 基础认证信息
     * - meglive_data: SDK返回的检测数据
     */
    private class BizTokenVerifySubscriber(private val data: String, private val sign: String, private val bizToken: String) :
        ObservableOnSubscribe<String> {
        override fun subscribe(observer: ObservableEmitter<String>) {
            Logs.error(data.length.toString(), "liveness")
            val client = OkHttpClient().newBuilder()
                .connectTimeout(/* 超过30秒钟没连上服务自动断开连接 */30, TimeUnit.SECONDS)
                .build()
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("sign", sign).addFormDataPart("sign_version", "hmac_sha1")
                .addFormDataPart("biz_token", bizToken).addFormDataPart(
                    "meglive_data",
                    "meglive_data",
                    RequestBody.create(MediaType.parse("application/octet-stream"), data.toByteArray(charset("utf-8")))
                ).build()
            val reqApi = Request.Builder().url("${ApiConfig.baseUrl}faceid/v3/sdk/verify").post(body).build()
            val verifyResult = client.newCall(reqApi).execute().body()?.string() ?: ""
            observer.onNext(verifyResult)
        }

    }

    /**
     * 活体检测回调接口
     *
     * 由调用方实现，用于接收检测结果
     *
     * @方法说明：
     * - onLivenessSuccess: 检测成功，返回最佳截图URL
     * - onLivenessfail: 检测或比对失败
     */
    public interface LivenessCallBack {
        fun onLivenessSuccess(imgUrl: String)

        fun onLivenessfail()
    }
}
