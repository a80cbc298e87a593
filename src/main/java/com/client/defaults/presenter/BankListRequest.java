package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.event.BankInfoListBean;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BankListRequest extends Lambda<Observable<BankInfoListBean>> implements Function1<APIService, Observable<BankInfoListBean>> {
    public static final BankListRequest INSTANCE = new BankListRequest();

    @Override
    public Observable<BankInfoListBean> invoke(APIService receiver) {
        // 7 is the mask of parameters left at their default values
        return APIService.DefaultImpls.getBankList$default(receiver, null, null, null, 7, null);
    }
    
    BankListRequest() {
        super(1);
    }
}
