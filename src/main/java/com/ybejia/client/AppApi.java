/*
 * Picks the server base URL for a build channel and derives the H5 and image base URLs by
 * appending a path segment to it.
 */
package com.ybejia.client;

import android.content.Context;

import com.client.lib.api.BuildChannel;
import com.client.lib.api.IApi;

/**
 * 各渠道的服务地址：取自字符串设置 api_url_*，系统属性 api.url.&lt;渠道名&gt; 优先
 */
final class AppApi implements IApi {

    private final Context context;

    AppApi(Context context) {
        this.context = context;
    }

    @Override
    public String getBaseUrl(BuildChannel channel) {
        int setting = channel == BuildChannel.CHANNEL_RELEASE ? R.string.api_url_release
                : channel == BuildChannel.CHANNEL_UAT ? R.string.api_url_uat : R.string.api_url_test;
        // E.g. for CHANNEL_UAT, a set system property api.url.CHANNEL_UAT wins over the
        // api_url_uat string; any channel other than release and UAT falls back to the test
        // string.
        return System.getProperty("api.url." + channel.name(), context.getString(setting));
    }

    @Override
    public String getBaseUrlH5(BuildChannel channel) {
        return getBaseUrl(channel) + "h5/";
    }

    @Override
    public String getBaseImageUrl(BuildChannel channel) {
        return getBaseUrl(channel) + "files/";
    }
}
