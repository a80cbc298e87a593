package com.client.defaults.base;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;


import com.client.lib.util.CommonUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

final class QiniuUploadSubscriber<T> implements ObservableOnSubscribe<String> {
    final byte[] $data;
    final String $token;

    QiniuUploadSubscriber(byte[] data, String token) {
        this.$data = data;
        this.$token = token;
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
