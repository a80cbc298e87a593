/*
 * Pre-init callback for QbSdk that only logs whether the web view core loaded; core-init
 * completion is ignored.
 */
package com.client.lib.application;


import com.client.lib.util.Logs;
import com.tencent.smtt.sdk.QbSdk;

public final class TbsPreInitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean success) {
        Logs.error("加载内核是否成功:" + success, "@@");
    }

    TbsPreInitCallback() {
    }
}
