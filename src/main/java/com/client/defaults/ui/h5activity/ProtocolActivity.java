/*
 * Opens the user agreement web page in the shared H5 activity by setting the toolbar title and
 * loading the "protocol" path.
 */
package com.client.defaults.ui.h5activity;

import android.os.Bundle;

import com.client.defaults.base.DefaultBaseH5ViewActivity;

/**
 * 用户协议（H5）
 */
public class ProtocolActivity extends DefaultBaseH5ViewActivity {

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        setToolbarBack$default(this, "用户协议", 0, 0, 0, false, 30, null);
        loadMyUrl(appandParams$default(this, "protocol", null, null, 6, null));
    }
}
