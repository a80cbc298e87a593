/*
 * Wraps the password reset call as a one-argument function: invoke casts its argument to
 * APIService, turns the captured ResetPwdBean into a RequestBody via AppHelperKt.getRequestJson,
 * and returns the resetPwd Observable for ResetPwdPresenter to run.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.data.AppHelperKt;
import com.client.lib.event.ResetPwdBean;
import com.client.lib.event.ResetPwdResBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResetPwdRequestFunction extends Lambda implements Function1 {
     final ResetPwdBean bean;

    ResetPwdRequestFunction(ResetPwdBean bean) {
        super(1);
        this.bean = bean;
    }

    @Override
    public Object invoke(Object o) {
        return this.resetPwd((APIService) o);
    }

    public final Observable<ResetPwdResBean> resetPwd(APIService apiService) {
        RequestBody requestBody = AppHelperKt.getRequestJson(bean);
        return apiService.resetPwd(requestBody);
    }
}
