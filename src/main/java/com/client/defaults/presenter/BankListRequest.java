package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.event.BankInfoListBean;

import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 11}, d1 = {"\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>", "Lio/reactivex/Observable;", "Lcom/client/lib/event/BankInfoListBean;", "Lcom/client/lib/api/APIService;", "invoke"})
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
