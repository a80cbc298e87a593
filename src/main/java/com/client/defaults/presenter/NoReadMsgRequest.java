/*
 * Stateless shared request function, used by MessagePresenter.getMsgInfos, that calls APIService
 * getMsgNoCount and yields the response whose data initTypeList turns into per-type entries.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.api.APIService.DefaultImpls;
import com.client.lib.event.MsgNoReadResBean;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoReadMsgRequest extends Lambda<Observable<MsgNoReadResBean>> implements Function1<APIService, Observable<MsgNoReadResBean>> {
    public static final NoReadMsgRequest INSTANCE = new NoReadMsgRequest();

    NoReadMsgRequest() {
        super(1);
    }

    @Override
    public Observable<MsgNoReadResBean> invoke(APIService receiver) {
        return requestNoReadMsg(receiver);
    }

    public final Observable<MsgNoReadResBean> requestNoReadMsg(APIService receiver) {
        // Unlike the other requests here, no user id from AppConstants.preferences is passed; the
        // three leading arguments are all null.
        return DefaultImpls.getMsgNoCount$default(receiver, null, null, null, 7, null);
    }
}
