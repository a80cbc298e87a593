/*
 * Opens the contract management web page in the shared H5 activity by setting the toolbar title
 * and loading the "contract" path.
 */
package com.client.defaults.ui.h5activity;

import android.os.Bundle;

import com.client.defaults.base.DefaultBaseH5ViewActivity;

/**
 * 合同管理（H5）：签约时的活体认证、查看合同经JS调用原生
 */
public class MyContractActivity extends DefaultBaseH5ViewActivity {

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        setToolbarBack$default(this, "合同管理", 0, 0, 0, false, 30, null);
        loadMyUrl(appandParams$default(this, "contract", null, null, 6, null));
    }
}
