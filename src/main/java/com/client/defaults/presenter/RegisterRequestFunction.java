/*
 * Wraps a user registration call as a one-argument function: invoke casts its argument to
 * APIService, turns the captured RegisterBean into a RequestBody via AppHelperKt.getRequestJson,
 * and returns the userRegister Observable.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.data.AppHelperKt;
import com.client.lib.event.RegisterBean;
import com.client.lib.event.UserRegisterResBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RegisterRequestFunction extends Lambda implements Function1 {
    final RegisterBean bean;

    RegisterRequestFunction(RegisterBean bean) {
        super(1);
        this.bean = bean;
    }

    @Override
    public Object invoke(Object o) {
        return this.userRegister((APIService) o);
    }

    public final Observable<UserRegisterResBean> userRegister(APIService apiService) {
        // The body is built on each invoke, so it reflects the bean's fields at request time.
        RequestBody requestBody = AppHelperKt.getRequestJson(bean);
        return apiService.userRegister(requestBody);
    }
}
