/*
 * A one-argument Kotlin function object that handles an AMap location. It looks up the city by the
 * location's city name, copies the latitude and longitude onto it and saves it with saveCity. It
 * saves it with saveCityInfo as well when no city has been chosen yet (code "0") or when the
 * current city has the same code, which refreshes the current city's coordinates.
 */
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
    public Object invoke(Object location) {
        handleLocation((AMapLocation) location);
        return Unit.INSTANCE;
    }

    public final void handleLocation(AMapLocation location) {
        // These Kotlin checks throw if the location or its city name is null.
        Intrinsics.checkParameterIsNotNull(location, "location");
        String cityName = location.getCity();
        Intrinsics.checkExpressionValueIsNotNull(cityName, "location.city");
        CityBean city = CityData.getCity(BaseApplication.Companion, cityName);
        city.setLat(location.getLatitude());
        city.setLon(location.getLongitude());
        AppConstants.preferences.saveCity(city);
        if (Intrinsics.areEqual(AppConstants.preferences.getCurrentCity().getCode(), "0") || Intrinsics.areEqual(AppConstants.preferences.getCurrentCity().getCode(), city.getCode())) {
            AppConstants.preferences.saveCityInfo(city);
        }
    }
}
