package com.client.defaults.base;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Metadata;

import com.client.lib.util.CommonUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

@Metadata(mv = {1, 1, 11}, d1 = "\0\u001a\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u0014\u0010\u0004\u001a\u0010\u0012\f\u0012\n \u0007*\u0004\u0018\u00010\u00060\u00060\u0005H\n\u00a2\u0006\u0002\b\b", d2 = {"<anonymous>", "", "V", "Lcom/client/defaults/viewInterface/IDefaultH5View;", "e", "Lio/reactivex/ObservableEmitter;", "", "kotlin.jvm.PlatformType", "subscribe"})
final class QiniuUploadSubscriber<T> implements ObservableOnSubscribe<String> {
    final byte[] $data;
    final String $token;

    QiniuUploadSubscriber(byte[] bArr, String str) {
        this.$data = bArr;
        this.$token = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> e) throws Exception {
        ResponseInfo responseInfo = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{java.net.URI.create(com.client.lib.api.ApiConfig.INSTANCE.getBaseUrl()).getAuthority()})).build()).syncPut(this.$data, CommonUtils.buildUploadPath(), this.$token, null);
        if (responseInfo.isOK()) {
            e.onNext(responseInfo.response.getString("key"));
            return;
        }
        throw new Exception("get token fail");
    }
}
