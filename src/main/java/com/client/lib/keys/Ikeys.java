package com.client.lib.keys;

/**
 * 应用提供的第三方 key
 */
public interface Ikeys {

    /** Bugly appId */
    String getAppKey();

    /** 友盟推送 secret（appkey 和渠道在 manifest 的 UMENG_APPKEY / UMENG_CHANNEL 中） */
    String getUmengSecret();

    /** 友盟推送别名类型 */
    String getUmengAliasType();
}
