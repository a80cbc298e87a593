package com.client.lib.application;

import kotlin.Metadata;

import com.client.lib.util.Logs;
import com.tencent.smtt.sdk.QbSdk;

@Metadata(mv = {1, 1, 11}, d1 = "\0\u0019\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\u0010\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\u0007", d2 = {"com/client/lib/application/BaseApplication$initTBS$1", "Lcom/tencent/smtt/sdk/QbSdk$PreInitCallback;", "onCoreInitFinished", "", "onViewInitFinished", "b", "", "CustomerBaseLibrary_release"})
public final class BaseApplication$TbsPreInitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean success) {
        Logs.error("加载内核是否成功:" + success, "@@");
    }

    BaseApplication$TbsPreInitCallback() {
    }
}
