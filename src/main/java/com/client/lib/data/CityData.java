package com.client.lib.data;

import kotlin.text.StringsKt;

import com.client.lib.application.BaseApplication;
import com.client.lib.event.CityBean;
import com.client.lib.event.CityJsonBean;
import com.client.lib.event.UserInfoBean;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.SharedPreferencesUtils;
import com.client.lib.util.UMengUtils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

public final class CityData {
    static final KProperty[] $$delegatedProperties = {Reflection.property0((PropertyReference0Impl) new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(CityData.class, "CustomerBaseLibrary_release"), "mCityBeanList", "getMCityBeanList()Ljava/util/ArrayList;"))};
    private static final Lazy cityListDelegate = LazyKt.lazy((Function0) CityListSupplier.INSTANCE);

    public static final <T> void logoutReset(T receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        UMengUtils.INSTANCE.removeAlias();
        AppHelperKt.removeObject(receiver, "PASS_WORD");
        AppHelperKt.removeObject(receiver, "USER_NAME");
        AppHelperKt.removeObject(receiver, "IS_LOGIN");
        AppHelperKt.removeObject(receiver, "REAL_NAME");
        AppHelperKt.removeObject(receiver, "USER_ID");
        AppHelperKt.removeObject(receiver, "TOKEN");
        AppHelperKt.removeObject(receiver, "HEAD_IMG_URL");
        SharedPreferencesUtils.put(BaseApplication.Companion.getAppContext(), "IS_LOGIN", Boolean.valueOf(false));
        AppConstants.preferences.setUserInfo(new UserInfoBean(null, null, null, null, null, null, null, null, null, false, null, null, 4095, null));
    }

    public static final CityBean getCity(Object receiver, String name) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(name, "name");
        ArrayList cityList = getMCityBeanList();
        Collection matched = new ArrayList();
        for (Object city : cityList) {
            if (StringsKt.contains(((CityBean) city).getName(), name, false)) {
                matched.add(city);
            }
        }
        List it = (List) matched;
        if (!it.isEmpty()) {
            return (CityBean) it.get(0);
        }
        // No match: fall back to Beijing
        ArrayList allCities = getMCityBeanList();
        Collection fallback = new ArrayList();
        for (Object city : allCities) {
            if (StringsKt.contains(((CityBean) city).getName(), "北京", false)) {
                fallback.add(city);
            }
        }
        return (CityBean) ((List) fallback).get(0);
    }

    public static final <T> T parseAssetJson(String fileName, Class<T> classOfT) {
        try {
            Intrinsics.checkParameterIsNotNull(fileName, "fileName");
            Intrinsics.checkParameterIsNotNull(classOfT, "classOfT");
            try (InputStream data = BaseApplication.Companion.getMContext().getAssets().open(fileName)) {
                byte[] buffer = new byte[data.available()];
                data.read(buffer);
                return new Gson().fromJson(new String(buffer, Charsets.UTF_8), classOfT);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final ArrayList<CityBean> loadCityList() {
        return parseAssetJson("cities.json", CityJsonBean.class).getCitys();
    }

    public static final ArrayList<CityBean> getMCityBeanList() {
        return (ArrayList) cityListDelegate.getValue();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
