package com.client.lib.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Metadata;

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

@Metadata(mv = {1, 1, 11}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\b&\u0018\0 \u001b2\u00020\u0001:\u0001\u001bB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H&J\b\u0010\u0005\u001a\u00020\u0006H&J\b\u0010\u0007\u001a\u00020\bH&J\b\u0010\t\u001a\u00020\nH&J\b\u0010\u000b\u001a\u00020\fH&J$\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\f\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00150\u0014J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u0011\u001a\u00020\u0012H&J\u0006\u0010\u0016\u001a\u00020\u000eJ\u000e\u0010\u0017\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010J\u0006\u0010\u0018\u001a\u00020\u000eJ\b\u0010\u0019\u001a\u00020\u000eH&J\b\u0010\u001a\u001a\u00020\u000eH\u0016\u00a8\u0006\u001c", d2 = {"Lcom/client/lib/application/BaseApplication;", "Landroid/app/Application;", "()V", "getAPI", "Lcom/client/lib/api/IApi;", "getBaseKeys", "Lcom/client/lib/keys/Ikeys;", "getChannel", "Lcom/client/lib/api/BuildChannel;", "getIToast", "Lcom/client/lib/viewInterface/IToast;", "getRouter", "Lcom/client/lib/viewInterface/RouterPath;", "initBugly", "", "mContext", "Landroid/content/Context;", "buglyKey", "", "activity", "Ljava/lang/Class;", "Landroid/app/Activity;", "initRouter", "initTBS", "initThirdSdk", "initViews", "onCreate", "Companion", "CustomerBaseLibrary_release"})
public abstract class BaseApplication extends Application {

    public static Context mContext;

    public static RouterPath routerPath;

    public static IToast mToast;

    public static IApi mApiUrl;

    public static final BaseAppCompanion companion = new BaseAppCompanion(null);

    public static final BaseAppCompanion Companion = companion;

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

    public static final IToast getToast2() {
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
        return companion.getAppContext();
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
        companion.changeBaseUrl(getChannel());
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
        QbSdk.initX5Environment(context, new BaseApplication$TbsPreInitCallback());
    }

    public static void setBaseUrl(BuildChannel channel) {
        companion.changeBaseUrl(channel);
    }

    public abstract void setAppKey(String appKey);

    public abstract IApi getAPI();

    public abstract Ikeys getBaseKeys();

    public abstract BuildChannel getChannel();

    public abstract IToast getIToast();

    public abstract RouterPath getRouter();

    public abstract void initViews();

    @Metadata(mv = {1, 1, 11}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020'J\b\u0010(\u001a\u00020\u0016H\u0007J\b\u0010)\u001a\u00020\nH\u0007J\u0006\u0010*\u001a\u00020%R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R+\u0010\u0017\u001a\u00020\u00162\u0006\u0010\u0015\u001a\u00020\u00168D@DX\u0084\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\u001c\u0010\u001d\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001bR\u001a\u0010\u001e\u001a\u00020\u001fX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010!\"\u0004\b\"\u0010#\u00a8\u0006+", d2 = {"Lcom/client/lib/application/BaseApplication$Companion;", "", "()V", "mApiUrl", "Lcom/client/lib/api/IApi;", "getMApiUrl", "()Lcom/client/lib/api/IApi;", "setMApiUrl", "(Lcom/client/lib/api/IApi;)V", "mContext", "Landroid/content/Context;", "getMContext", "()Landroid/content/Context;", "setMContext", "(Landroid/content/Context;)V", "mToast", "Lcom/client/lib/viewInterface/IToast;", "getMToast", "()Lcom/client/lib/viewInterface/IToast;", "setMToast", "(Lcom/client/lib/viewInterface/IToast;)V", "<set-?>", "Lcom/client/lib/api/APIService;", "requestService", "getRequestService", "()Lcom/client/lib/api/APIService;", "setRequestService", "(Lcom/client/lib/api/APIService;)V", "requestService$delegate", "Lkotlin/properties/ReadWriteProperty;", "routerPath", "Lcom/client/lib/viewInterface/RouterPath;", "getRouterPath", "()Lcom/client/lib/viewInterface/RouterPath;", "setRouterPath", "(Lcom/client/lib/viewInterface/RouterPath;)V", "changeBaseUrl", "", "channel", "Lcom/client/lib/api/BuildChannel;", "getApiService", "getAppContext", "initLocation", "CustomerBaseLibrary_release"})
    public static final class BaseAppCompanion {
        static final kotlin.reflect.KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAppCompanion.class), "requestService", "getRequestService()Lcom/client/lib/api/APIService;"))};

        public final Context getMContext() {
            return getGlobalContext();
        }

        public final RouterPath getRouterPath() {
            return BaseApplication.getRouterPath();
        }

        public final IToast getMToast() {
            return BaseApplication.getToast2();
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
            LocationHelper.instance.locate(BaseApplication$BaseAppCompanion$LocationCityHandler.INSTANCE, BaseApplication$BaseAppCompanion$DefaultCityLoader.INSTANCE);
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
