/*
 * Supplies the host-specific pieces that the shared application base asks for: API addresses from
 * AppApi, third-party keys read from string settings, Bugly set up with MainActivity, the build
 * channel and the routes. onCreate lets the base start up first and then begins location.
 */
package com.ybejia.client;

import android.app.Activity;

import com.client.defaults.application.DefaultsApplication;
import com.client.defaults.event.DebugChangeBean;
import com.client.defaults.ui.activity.MainActivity;
import com.client.lib.BuildConfig;
import com.client.lib.api.BuildChannel;
import com.client.lib.api.IApi;
import com.client.lib.application.BaseApplication;
import com.client.lib.keys.Ikeys;
import com.client.lib.settings.AppConstants;
import com.client.lib.view.RouterPath;

/**
 * 应用：服务地址、第三方key、渠道、路由，启动后开始定位
 */
public class ClientApplication extends DefaultsApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Called after super.onCreate, so the base application is initialised before location
        // starts.
        BaseApplication.Companion.initLocation();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAppKey(String appKey) {
        // The cast goes through Class<?> because Class<MainActivity> cannot be cast to
        // Class<Activity> directly.
        initBugly(this, appKey, (Class<Activity>) (Class<?>) MainActivity.class);
    }

    @Override
    public IApi getAPI() {
        return new AppApi(this);
    }

    @Override
    public Ikeys getBaseKeys() {
        // Each getter reads its string setting when it is called, not once here.
        return new Ikeys() {
            @Override
            public String getAppKey() {
                return getString(R.string.bugly_app_id);
            }

            @Override
            public String getUmengSecret() {
                return getString(R.string.umeng_message_secret);
            }

            @Override
            public String getUmengAliasType() {
                return getString(R.string.umeng_alias_type);
            }
        };
    }

    @Override
    public BuildChannel getChannel() {
        if (!BuildConfig.ISDEBUG) {
            return BuildChannel.CHANNEL_RELEASE;
        }
        // 调试构建：上次切换的环境
        for (BuildChannel channel : BuildChannel.values()) {
            // Debug builds match the stored service type against each channel's DebugChangeBean
            // name; with no match, the test channel is used.
            if (new DebugChangeBean(channel).getName().equals(AppConstants.preferences.getServiceType())) {
                return channel;
            }
        }
        return BuildChannel.CHANNEL_TEST;
    }

    @Override
    public RouterPath getRouter() {
        return new AppRouterPath();
    }
}
