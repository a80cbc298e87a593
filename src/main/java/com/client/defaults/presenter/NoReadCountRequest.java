/*
 * Stateless shared request function, used by MessagePresenter.readAllMsg, that calls APIService
 * readMsgList with the stored user id and an empty string as the message type, where
 * MessageListPresenter.readMsg passes one type's name.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.api.APIService.DefaultImpls;
import com.client.lib.event.BaseStatusResBean;
import com.client.lib.settings.AppConstants;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoReadCountRequest extends Lambda<Observable<BaseStatusResBean>> implements Function1<APIService, Observable<BaseStatusResBean>> {
    public static final NoReadCountRequest INSTANCE = new NoReadCountRequest();

    NoReadCountRequest() {
        super(1);
    }

    @Override
    public Observable<BaseStatusResBean> invoke(APIService receiver) {
        return requestNoReadCount(receiver);
    }

    public final Observable<BaseStatusResBean> requestNoReadCount(APIService receiver) {
        // The user id is read from AppConstants.preferences on each invocation, so the next
        // request picks up a changed stored id.
        return DefaultImpls.readMsgList$default(receiver, AppConstants.preferences.getUserId(), null, null, "", 6, null);
    }
}
