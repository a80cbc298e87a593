package com.client.defaults.base;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.client.lib.api.APIService;
import com.client.lib.event.BaseStatusResBean;

final class ContractStatusRequest extends Lambda implements Function1 {
    final String $contractId;
    final String $url;

    ContractStatusRequest(String contractId, String url) {
        super(1);
        this.$contractId = contractId;
        this.$url = url;
    }

    public final Observable<BaseStatusResBean> requestContractStatus(APIService receiver) {
        return APIService.DefaultImpls.compareLiveness$default(receiver, this.$contractId, null, this.$url, 2, null);
    }

    @Override
    public Object invoke(Object obj) {
        return requestContractStatus((APIService) obj);
    }
}
