package com.client.lib.application;

import c.e.a.b_2;
import c.e.b.j;
import c.e.b.k;
import c.m;
import c.x;

import com.amap.api.location.AMapLocation;
import com.client.lib.data.CityData;
import com.client.lib.event.CityBean;
import com.client.lib.settings.AppConstants;

@m(ud = {1, 1, 11}, ue = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", uf = {"<anonymous>", "", "location", "Lcom/amap/api/location/AMapLocation;", "invoke"})
final class BaseApplication$BaseAppCompanion$LocationCityHandler extends k implements b_2 {
    public static final BaseApplication$BaseAppCompanion$LocationCityHandler INSTANCE = new BaseApplication$BaseAppCompanion$LocationCityHandler();

    BaseApplication$BaseAppCompanion$LocationCityHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        handleLocation((AMapLocation) obj);
        return x.aiN;
    }

    public final void handleLocation(AMapLocation location) {
        j.g(location, "location");
        BaseApplication.BaseAppCompanion companion = BaseApplication.companion;
        String city = location.getCity();
        j.f(city, "location.city");
        CityBean city2 = CityData.getCity(companion, city);
        city2.setLat(location.getLatitude());
        city2.setLon(location.getLongitude());
        AppConstants.preferences.saveCity(city2);
        if (j.j(AppConstants.preferences.getUserInfo().getCode(), "0") || j.j(AppConstants.preferences.getUserInfo().getCode(), city2.getCode())) {
            AppConstants.preferences.saveCityInfo(city2);
        }
    }
}
