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
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

@Metadata(mv = {1, 1, 11}, d1 = "\u00000\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u001a\u0016\u0010\b\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u0003\u001a'\u0010\t\u001a\u0002H\n\"\u0004\b\0\u0010\n2\u0006\u0010\u000b\u001a\u00020\f2\f\u0010\r\u001a\b\u0012\u0004\u0012\u0002H\n0\u000e\u00a2\u0006\u0002\u0010\u000f\u001a\u0012\u0010\u0010\u001a\u00020\u0002*\u00020\u00112\u0006\u0010\u0012\u001a\u00020\f\u001a\u0019\u0010\u0013\u001a\u00020\u0014\"\b\b\0\u0010\n*\u00020\u0011*\u0002H\n\u00a2\u0006\u0002\u0010\u0015\"+\u0010\0\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u00038FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0007\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0016", d2 = {"mCityBeanList", "Ljava/util/ArrayList;", "Lcom/client/lib/event/CityBean;", "Lkotlin/collections/ArrayList;", "getMCityBeanList", "()Ljava/util/ArrayList;", "mCityBeanList$delegate", "Lkotlin/Lazy;", "initCityList", "parseAssetJson", "T", "fileName", "", "classOfT", "Ljava/lang/Class;", "(Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;", "getCity", "", "name", "logoutReset", "", "(Ljava/lang/Object;)V", "CustomerBaseLibrary_release"})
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
        for (Object obj : cityList) {
            if (StringsKt.contains((CharSequence) ((CityBean) obj).getName(), (CharSequence) name, false)) {
                matched.add(obj);
            }
        }
        List it = (List) matched;
        if (!it.isEmpty()) {
            return (CityBean) it.get(0);
        }
        // No match: fall back to Beijing
        ArrayList allCities = getMCityBeanList();
        Collection fallback = new ArrayList();
        for (Object obj2 : allCities) {
            if (StringsKt.contains((CharSequence) ((CityBean) obj2).getName(), (CharSequence) "北京", false)) {
                fallback.add(obj2);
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
                Charset charset = Charsets.UTF_8;
                return new Gson().fromJson(new String(buffer, charset), classOfT);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final ArrayList<CityBean> loadCityList() {
        return parseAssetJson("cities.json", CityJsonBean.class).getCitys();
    }

    public static final ArrayList<CityBean> getMCityBeanList() {
        Lazy value = cityListDelegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList) value.getValue();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
