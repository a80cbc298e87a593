/*
 * Opens the landlord income web page in the shared H5 activity by setting the toolbar title and
 * loading the "income" path.
 */
package com.client.defaults.ui.h5activity;

import android.os.Bundle;

import com.client.defaults.base.DefaultBaseH5ViewActivity;

/**
 * 房东收入（H5）
 */
public class LandLordBillActivity extends DefaultBaseH5ViewActivity {

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        setToolbarBack$default(this, "我的收入", 0, 0, 0, false, 30, null);
        loadMyUrl(appandParams$default(this, "income", null, null, 6, null));
    }
}
