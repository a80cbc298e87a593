/*
 * Receives WeChat SDK callbacks through its intents, posts a payment result's error code on
 * EventBus as OnWxPayResultEvent, and finishes after handling.
 */
package com.ybejia.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.client.defaults.event.OnWxPayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：微信支付后回到这里，把结果发给打开的H5页面（OnWxPayResultEvent），然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理回调不需要appId，它只在发起请求时使用
        api = WXAPIFactory.createWXAPI(this, null);
        // An intent the SDK does not recognise closes the screen at once, so no blank activity is
        // left behind.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the existing activity is reused for a new
        // callback.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are posted; other response types just finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Subscribers receive the SDK's raw errCode, e.g. 0 for success.
            EventBus.getDefault().post(new OnWxPayResultEvent(resp.errCode));
        }
        finish();
    }
}
