package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.event.OwnManagerUserResBean;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserManagerRequest extends Lambda<Observable<OwnManagerUserResBean>> implements Function1<APIService, Observable<OwnManagerUserResBean>> {
    public static final UserManagerRequest INSTANCE = new UserManagerRequest();

    @Override
    public Observable<OwnManagerUserResBean> invoke(APIService receiver) {
        // 1 is the mask of parameters left at their default values
        return APIService.DefaultImpls.getUsesOwnManager$default(receiver, null, 1, null);
    }
    
    UserManagerRequest() {
        super(1);
    }
}
