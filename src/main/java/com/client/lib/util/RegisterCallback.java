/*
 * A push registration callback that only logs under the tag "Tag": the device token on success, or
 * the two failure strings otherwise.
 */
package com.client.lib.util;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

/**
 * 友盟：推送服务注册消息
 */
public final class RegisterCallback implements IUmengRegisterCallback {

    /**
     * The constructor is package-private, so this callback is created inside this package, as
     * initUmeng does.
     */
    RegisterCallback() {}

    @Override
    public void onSuccess(String deviceToken) {
        Log.i("Tag", "device token: " + deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
        Log.i("Tag", "register failed: " + s + " " + s1);
    }
}
