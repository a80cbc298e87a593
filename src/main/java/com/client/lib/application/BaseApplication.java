package com.client.lib.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.client.lib.api.ApiConfig;
import com.client.lib.api.APIService;
import com.client.lib.api.BuildChannel;
import com.client.lib.api.IApi;
import com.client.lib.api.RequestUtils;
import com.client.lib.keys.Ikeys;
import com.client.lib.util.LocationHelper;
import com.client.lib.util.UMengUtils;
import com.client.lib.view.IToast;
import com.client.lib.view.RouterPath;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;

public abstract class BaseApplication extends Application {

    public static Context mContext;

    public static RouterPath routerPath;

    public static IToast mToast;

    public static IApi mApiUrl;

    public static final BaseAppCompanion Companion = new BaseAppCompanion(null);

    public static Context appContext;

    private static final kotlin.properties.ReadWriteProperty backgroundContext = kotlin.properties.Delegates.INSTANCE.notNull();

    public static final kotlin.properties.ReadWriteProperty getBackgroundContext() {
        return backgroundContext;
    }

    public static final Context getGlobalContext() {
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
        return context;
    }

    public static final RouterPath getRouterPath() {
        RouterPath routerPath2 = routerPath;
        if (routerPath2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routerPath");
        }
        return routerPath2;
    }

    public static final IToast getToast() {
        IToast iToast = mToast;
        if (iToast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToast");
        }
        return iToast;
    }

    public static final IApi getApiUrl() {
        IApi iApi = mApiUrl;
        if (iApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApiUrl");
        }
        return iApi;
    }

    public static final Context getAppContext() {
        return Companion.getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        appContext = this;
        initViews();
        routerPath = getRouter();
        mToast = getIToast();
        mApiUrl = getAPI();
        Companion.changeBaseUrl(getChannel());
        initThirdSdk();
    }

    public final void initThirdSdk() {
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
        initTBS(context);
        Ikeys baseKeys = getBaseKeys();
        setAppKey(baseKeys.getAppKey());
        UMengUtils.INSTANCE.initUmeng(baseKeys.getUmengSecret(), baseKeys.getUmengAliasType(), getPackageName());
        initRouter();
    }

    public final void initRouter() {
        if (getChannel() != BuildChannel.CHANNEL_RELEASE) {
            com.alibaba.android.arouter.launcher.ARouter.openLog();
            com.alibaba.android.arouter.launcher.ARouter.openDebug();
        }
        com.alibaba.android.arouter.launcher.ARouter.init((Application) this);
    }

    public final void initBugly(Context context, String buglyKey, Class<Activity> activity) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(buglyKey, "buglyKey");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        Beta.canShowUpgradeActs.add(activity);
        Beta.upgradeCheckPeriod = 60000;
        Beta.initDelay = 2000;
        Beta.enableNotification = true;
        Bugly.init(context, buglyKey, false);
    }

    public final void initTBS(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        QbSdk.initX5Environment(context, new TbsPreInitCallback());
    }

    public static void setBaseUrl(BuildChannel channel) {
        Companion.changeBaseUrl(channel);
    }

    public abstract void setAppKey(String appKey);

    public abstract IApi getAPI();

    public abstract Ikeys getBaseKeys();

    public abstract BuildChannel getChannel();

    public abstract IToast getIToast();

    public abstract RouterPath getRouter();

    public abstract void initViews();

    public static final class BaseAppCompanion {
        static final kotlin.reflect.KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAppCompanion.class), "requestService", "getRequestService()Lcom/client/lib/api/APIService;"))};

        public final Context getMContext() {
            return getGlobalContext();
        }

        public final RouterPath getRouterPath() {
            return BaseApplication.getRouterPath();
        }

        public final IToast getMToast() {
            return BaseApplication.getToast();
        }

        public final IApi getMApiUrl() {
            return BaseApplication.getApiUrl();
        }

        public final Context getAppContext() {
            return ((BaseAppCompanion) this).getMContext();
        }

        private BaseAppCompanion() {
        }

        public final void initLocation() {
            LocationHelper.instance.locate(LocationCityHandler.INSTANCE, DefaultCityLoader.INSTANCE);
        }

        public final APIService getApiService() {
            return ((BaseAppCompanion) this).getRequestService();
        }

        public final void changeBaseUrl(BuildChannel buildChannel) {
            Intrinsics.checkParameterIsNotNull(buildChannel, "channel");
            ApiConfig.INSTANCE.changeServiceUrl(buildChannel);
            ((BaseAppCompanion) this).setRequestService(RequestUtils.getApiService$default(RequestUtils.INSTANCE, null, 1, null));
        }

        protected final void setRequestService(APIService apiService) {
            Intrinsics.checkParameterIsNotNull(apiService, "<set-?>");
            BaseApplication.getBackgroundContext().setValue(this, $$delegatedProperties[0], apiService);
        }

        protected final APIService getRequestService() {
            return (APIService) BaseApplication.getBackgroundContext().getValue(this, $$delegatedProperties[0]);
        }

        public BaseAppCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
