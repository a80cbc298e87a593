package com.client.lib.application;

import c.e.a.a_2;
import c.e.b.j;
import c.e.b.k;
import c.m;
import c.x;

import com.client.lib.data.CityData;
import com.client.lib.settings.AppConstants;

@m(ud = {1, 1, 11}, ue = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", uf = {"<anonymous>", "", "invoke"})
final class BaseApplication$BaseAppCompanion$DefaultCityLoader extends k implements a_2 {
    public static final BaseApplication$BaseAppCompanion$DefaultCityLoader INSTANCE = new BaseApplication$BaseAppCompanion$DefaultCityLoader();

    BaseApplication$BaseAppCompanion$DefaultCityLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        loadDefaultCity();
        return x.aiN;
    }

    public final void loadDefaultCity() {
        AppConstants.preferences.saveCity(CityData.getCity(BaseApplication.companion, "北京"));
        if (j.j(AppConstants.preferences.getUserInfo().getCode(), "0")) {
            AppConstants.preferences.saveCityInfo(CityData.getCity(BaseApplication.companion, "北京"));
        }
    }
}
