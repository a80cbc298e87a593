package com.client.defaults.base;

import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.client.lib.api.APIService;
import com.client.lib.event.BaseStatusResBean;

@Metadata(mv = {1, 1, 11}, d1 = "\0\u0016\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001\"\b\b\0\u0010\u0003*\u00020\u0004*\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "Lio/reactivex/Observable;", "Lcom/client/lib/event/BaseStatusResBean;", "V", "Lcom/client/defaults/viewInterface/IDefaultH5View;", "Lcom/client/lib/api/APIService;", "invoke"})
final class ContractStatusRequest extends Lambda implements Function1 {
    final String $contractId;
    final String $url;

    ContractStatusRequest(String $captured_local_variable$1, String $captured_local_variable$2) {
        super(1);
        this.$contractId = $captured_local_variable$1;
        this.$url = $captured_local_variable$2;
    }

    public final Observable<BaseStatusResBean> requestContractStatus(APIService receiver) {
        return APIService.DefaultImpls.compareLiveness$default(receiver, this.$contractId, (String) null, this.$url, 2, (Object) null);
    }

    @Override
    public Object invoke(Object obj) {
        return requestContractStatus((APIService) obj);
    }
}
