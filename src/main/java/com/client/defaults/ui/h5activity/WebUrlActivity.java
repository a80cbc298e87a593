/*
 * Opens any H5 path given by the "url" extra, titled by the "title" extra.
 */
package com.client.defaults.ui.h5activity;

import android.os.Bundle;

import com.client.defaults.base.DefaultBaseH5ViewActivity;

/**
 * 通用H5页面，extras：url（H5地址下的路径，没有时打开H5首页）、title（标题）
 */
public class WebUrlActivity extends DefaultBaseH5ViewActivity {

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        setToolbarBack$default(this, getIntent().getStringExtra("title"), 0, 0, 0, false, 30, null);
        String url = getIntent().getStringExtra("url");
        // A missing extra becomes an empty path, so the H5 base address itself is loaded instead
        // of failing on null.
        loadMyUrl(appandParams$default(this, url == null ? "" : url, null, null, 6, null));
    }
}
