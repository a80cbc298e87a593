package com.client.defaults.base;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.client.lib.api.APIService;
import com.client.lib.event.QiNiuBean;

final class QiniuTokenRequest extends Lambda implements Function1 {
    public static final QiniuTokenRequest INSTANCE = new QiniuTokenRequest();

    QiniuTokenRequest() {
        super(1);
    }

    public final Observable<QiNiuBean> requestQiniuBean(APIService receiver) {
        return receiver.getQiNiuToken();
    }

    @Override
    public Object invoke(Object obj) {
        return requestQiniuBean((APIService) obj);
    }
}
