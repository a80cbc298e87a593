/*
 * Opens the listing detail web page, passing the idType and houseId intent extras to the
 * "houseDetail" path as URL parameters.
 */
package com.client.defaults.ui.h5activity;

import android.os.Bundle;

import com.client.defaults.base.DefaultBaseH5ViewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 房源详情（H5），extras：idType（HOUSE/ROOM）、houseId
 */
public class ResourceDetailActivity extends DefaultBaseH5ViewActivity {

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        setToolbarBack$default(this, "房源详情", 0, 0, 0, false, 30, null);
        // A LinkedHashMap keeps idType before houseId in the URL. Mask 2 leaves only the second
        // argument at its default, so this map is used; the other screens pass 6, which leaves the
        // map at its default as well.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("idType", getIntent().getStringExtra("idType"));
        params.put("houseId", getIntent().getStringExtra("houseId"));
        loadMyUrl(appandParams$default(this, "houseDetail", null, params, 2, null));
    }
}
