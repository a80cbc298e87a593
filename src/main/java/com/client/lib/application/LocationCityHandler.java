package com.client.lib.application;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.amap.api.location.AMapLocation;
import com.client.lib.data.CityData;
import com.client.lib.event.CityBean;
import com.client.lib.settings.AppConstants;

final class LocationCityHandler extends Lambda implements Function1 {
    public static final LocationCityHandler INSTANCE = new LocationCityHandler();

    LocationCityHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        handleLocation((AMapLocation) obj);
        return Unit.INSTANCE;
    }

    public final void handleLocation(AMapLocation location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        BaseApplication.BaseAppCompanion companion = BaseApplication.Companion;
        String city = location.getCity();
        Intrinsics.checkExpressionValueIsNotNull(city, "location.city");
        CityBean city2 = CityData.getCity(companion, city);
        city2.setLat(location.getLatitude());
        city2.setLon(location.getLongitude());
        AppConstants.preferences.saveCity(city2);
        if (Intrinsics.areEqual(AppConstants.preferences.getCurrentCity().getCode(), "0") || Intrinsics.areEqual(AppConstants.preferences.getCurrentCity().getCode(), city2.getCode())) {
            AppConstants.preferences.saveCityInfo(city2);
        }
    }
}
