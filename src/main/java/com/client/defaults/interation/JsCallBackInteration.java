/*
 * Relays the results of native screens back to the hosting H5 page by invoking named JavaScript
 * callbacks on the activity from getMActivityRef. Each method reads that reference at call time
 * and does nothing if it is null, so a callback that arrives after the page is gone is dropped.
 * Arguments go through loadJsCallBack or loadJsCallBackWithoutMarks, depending on the callback.
 */
package com.client.defaults.interation;

import kotlin.text.StringsKt;

import com.client.defaults.base.DefaultBaseH5ViewActivity;
import com.client.defaults.event.OnWxPayResultEvent;
import com.client.lib.callback.BaseJsCallBack;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.Logs;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

/**
 * Jscallback 回调放这里---原生界面响应后回调给H5
 */
public class JsCallBackInteration<T extends DefaultBaseH5ViewActivity> extends BaseJsCallBack<T> {

	public JsCallBackInteration(T mActivity) {
		super(mActivity);
	}

	/**
	 * An empty list sends no callback at all. Each path is escaped and single-quoted, so ["a'b",
	 * "c"] becomes the argument ['a\'b','c'].
	 */
	public final void selectImageCallback(List<String> list) {
		if (!list.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			for (String item : list) {
				// 转义反斜杠和单引号，避免破坏JS字符串
				sb.append("'" + String.valueOf(item).replace("\\", "\\\\").replace("'", "\\'") + "',");
			}
			// Removes the trailing comma. The non-empty check above guarantees at least one comma
			// was appended.
			sb.deleteCharAt(StringsKt.getLastIndex(sb));
			StringBuffer strBuffer = sb.append("]");

			DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
			if (mActivityRef != null) {
				String s = strBuffer.toString();
				mActivityRef.loadJsCallBack("selectImageCallback", new String[]{s});
			}
		}
	}

    public final void paySuccessCallBack(String trade_no){
		DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
		if (mActivityRef != null) {
			// The trade number is passed through unchanged as the only argument.
			mActivityRef.loadJsCallBackWithoutMarks("paySuccess", new String[]{trade_no});
		}
	}

	public final void payFailCallBack(){

		DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
		if (mActivityRef != null) {
			mActivityRef.loadJsCallBack("payFailure");
		}
	}

		//获取个人信息返回
	public final void getUserInfoCallBack(){


		DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
		if (mActivityRef != null) {
			// The user id and token are read from the stored preferences when this is called, so
			// the page receives the current session values.
			mActivityRef.loadJsCallBackWithoutMarks("getUserInfo",  AppConstants.preferences.getUserId(),  AppConstants.preferences.getToken());
		}
	}
	//返回当前手机号
	public final void getPhoneNumberCallBack(String phoneNum){
		Logs.info("getPhoneNumberCallBack:"+phoneNum);
		DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
		if (mActivityRef != null) {
			mActivityRef.loadJsCallBackWithoutMarks("getPhoneNumberCallBack",phoneNum);
		}
	}

	/**
	 * 活体检测回调
	 */
	public final void livenessCallBack(boolean isSuccess){
	   if(isSuccess){
	   	DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
		   if (mActivityRef != null) {
			   mActivityRef.loadJsCallBack("livenessSuccess");
		   }
	   }else{
	   	DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
		   if (mActivityRef != null) {
			   mActivityRef.loadJsCallBack("livenessFail");
		   }
	   }
	}

	/**
	 * 微信支付回调
	 */

	public final void wxPayCallBack(OnWxPayResultEvent data){
		// This switch only logs the outcome; the branch below decides which callback the page
		// gets.
		switch (data.getResultCode()) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Logs.info("cancel!!!");
				break;
			case BaseResp.ErrCode.ERR_COMM:
				Logs.info("fail!!!");
				break;
			case BaseResp.ErrCode.ERR_OK:
				Logs.info("successful!!!");
				break;
			default:
		}


		// Only ERR_OK counts as success. A user cancel, ERR_COMM or any other code is reported to
		// the page as wxPayFail.
		if(data.getResultCode()==BaseResp.ErrCode.ERR_OK){

				DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
				if (mActivityRef != null) {
					mActivityRef.loadJsCallBack("wxPaySuccess");
				}

		}else{

				DefaultBaseH5ViewActivity mActivityRef = getMActivityRef();
				if (mActivityRef != null) {
					mActivityRef.loadJsCallBack("wxPayFail");
				}

		}
	}

}
