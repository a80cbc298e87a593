/*
 * Opens the bill web page in the shared H5 activity by setting the toolbar title and loading the
 * "bill" path, with no extra parameters.
 */
package com.client.defaults.ui.h5activity;

import android.os.Bundle;

import com.client.defaults.base.DefaultBaseH5ViewActivity;

/**
 * 我的账单（H5）：支付经JS调用原生，微信支付结果回调给页面
 */
public class MyBillActivity extends DefaultBaseH5ViewActivity {

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        setToolbarBack$default(this, "我的账单", 0, 0, 0, false, 30, null);
        loadMyUrl(appandParams$default(this, "bill", null, null, 6, null));
    }
}
