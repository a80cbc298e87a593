/*
 * A no-argument Kotlin function object that saves Beijing's city entry with saveCity. It saves the
 * entry with saveCityInfo as well only while the current city still has code "0", so a city
 * already chosen is kept.
 */
package com.client.lib.application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.client.lib.data.CityData;
import com.client.lib.settings.AppConstants;

final class DefaultCityLoader extends Lambda implements Function0 {
    public static final DefaultCityLoader INSTANCE = new DefaultCityLoader();

    DefaultCityLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        loadDefaultCity();
        return Unit.INSTANCE;
    }

    public final void loadDefaultCity() {
        // Looks the city up by its Chinese name.
        AppConstants.preferences.saveCity(CityData.getCity(BaseApplication.Companion, "北京"));
        if (Intrinsics.areEqual(AppConstants.preferences.getCurrentCity().getCode(), "0")) {
            AppConstants.preferences.saveCityInfo(CityData.getCity(BaseApplication.Companion, "北京"));
        }
    }
}
