/*
 * Adapts a login call into a one-argument function: given an APIService, it returns the
 * Observable<UserInfoBean> from appLogin$default, built from the username and password captured at
 * construction.
 */
package com.client.defaults.presenter;

import com.client.lib.api.APIService;
import com.client.lib.event.UserInfoBean;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginRequestFunction extends Lambda implements Function1 {
   final String username ;
   final String pwd;

    LoginRequestFunction(String username, String pwd) {
        super(1);
        this.username = username;
        this.pwd = pwd;
    }

    @Override
    public Object invoke(Object o) {
       return  this.appLogin((APIService) o);
    }


    /**
     * Only the stored credentials are passed; the other object arguments are given as null.
     */
    public final Observable<UserInfoBean> appLogin(APIService api) {
        return APIService.DefaultImpls.appLogin$default(api,
                this.username,this.pwd,null,null,null,null,null,124,null);
    }
}
