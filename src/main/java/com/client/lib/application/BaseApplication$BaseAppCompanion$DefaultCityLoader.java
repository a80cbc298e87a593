package com.client.lib.application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.Unit;

import com.client.lib.data.CityData;
import com.client.lib.settings.AppConstants;

@Metadata(mv = {1, 1, 11}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
final class BaseApplication$BaseAppCompanion$DefaultCityLoader extends Lambda implements Function0 {
    public static final BaseApplication$BaseAppCompanion$DefaultCityLoader INSTANCE = new BaseApplication$BaseAppCompanion$DefaultCityLoader();

    BaseApplication$BaseAppCompanion$DefaultCityLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        loadDefaultCity();
        return Unit.INSTANCE;
    }

    public final void loadDefaultCity() {
        AppConstants.preferences.saveCity(CityData.getCity(BaseApplication.companion, "北京"));
        if (Intrinsics.areEqual(AppConstants.preferences.getCurrentCity().getCode(), "0")) {
            AppConstants.preferences.saveCityInfo(CityData.getCity(BaseApplication.companion, "北京"));
        }
    }
}
