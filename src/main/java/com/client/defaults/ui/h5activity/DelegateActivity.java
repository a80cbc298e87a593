/*
 * Opens the property-delegation web page in the shared H5 activity by setting the toolbar title
 * and loading the "delegate" path.
 */
package com.client.defaults.ui.h5activity;

import android.os.Bundle;

import com.client.defaults.base.DefaultBaseH5ViewActivity;

/**
 * 房源委托（H5）
 */
public class DelegateActivity extends DefaultBaseH5ViewActivity {

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        setToolbarBack$default(this, "房源委托", 0, 0, 0, false, 30, null);
        loadMyUrl(appandParams$default(this, "delegate", null, null, 6, null));
    }
}
