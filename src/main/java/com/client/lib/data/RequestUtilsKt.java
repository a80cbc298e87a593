package com.client.lib.data;

import android.os.Handler;
import android.os.Looper;

import com.client.lib.api.APIService;
import com.client.lib.application.BaseApplication;
import com.client.lib.base.BaseActivity;
import com.client.lib.base.BasePresenter;
import com.client.lib.base.IBaseView;
import com.client.lib.event.NormalErrBean;
import com.client.lib.event.ResErrorNormalBean;
import com.client.lib.settings.AppConstants;
import com.client.lib.util.Logs;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class RequestUtilsKt {

    public static final <T, K extends IBaseView, P extends BasePresenter<K>> void goRequest(P presenter,
            boolean isShowLoading, Function1<? super APIService, ? extends Observable<T>> body,
            Function1<? super T, Unit> onSuccess, Function1<? super String, Unit> onError) {
        Intrinsics.checkParameterIsNotNull(presenter, "$receiver");
        Intrinsics.checkParameterIsNotNull(body, "body");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onError, "onError");
        // Bind the request to the lifecycle of the activity or fragment hosting the view
        LifecycleTransformer lifecycleTransformer = presenter.getView().getRxStyle() instanceof BaseActivity
                ? presenter.getActivityProvider().bindToLifecycle()
                : presenter.getFragmentProvider().bindToLifecycle();
        checkThreadAllMain(body.invoke(BaseApplication.Companion.getApiService()))
                .compose((ObservableTransformer) lifecycleTransformer)
                .subscribe((Observer) new Observer<T>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        if (isShowLoading) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {

                                @Override
                                public final void run() {
                                    presenter.getView().showLoading();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(T data) {
                        onSuccess.invoke(data);
                    }

                    @Override
                    public void onComplete() {
                        if (isShowLoading) {
                            presenter.getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Intrinsics.checkParameterIsNotNull(error, "error");
                        if (isShowLoading) {
                            presenter.getView().hideLoading();
                        }
                        error.printStackTrace();
                        try {
                            HttpException httpException = (HttpException) error;
                            onError.invoke(RequestUtilsKt.getRequestErrorMsg(httpException));
                            // Expired session: notify once and send the user back to login
                            if (AppConstants.preferences.isLogin() && httpException.response().code() == 401) {
                                AppHelperKt.showToast(BaseApplication.Companion, "登录过期，请重新登录");
                                if (!AppConstants.preferences.isLoginExpired()) {
                                    AppConstants.preferences.setLoginExpired(true);
                                    AppHelperKt.routerJump(BaseApplication.getRouterPath().getLogin(), bundle -> Unit.INSTANCE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError.invoke("网络错误");
                        }
                    }
                });
    }

    public static final <T, K extends IBaseView, P extends BasePresenter<K>> void request(P presenter,
            boolean isShowLoading, Function1<? super APIService, ? extends Observable<T>> body,
            Function1<? super T, Unit> onSuccess, Function1<? super String, Unit> onError) {
        goRequest(presenter, isShowLoading, body, onSuccess, onError);
    }

    public static final String getRequestErrorMsg(HttpException exception) throws IOException {
        Intrinsics.checkParameterIsNotNull(exception, "$receiver");
        ResponseBody errorBody = exception.response().errorBody();
        String contentStr;
        if (errorBody == null || (contentStr = errorBody.string()) == null) {
            contentStr = "";
        }
        if (((CharSequence) contentStr).length() == 0) {
            return "网络错误!";
        }
        Logs.log("Request error ->\n" + contentStr, null, 2, null);
        ResErrorNormalBean bean;
        try {
            bean = new Gson().fromJson(contentStr, ResErrorNormalBean.class);
        } catch (Exception e) {
            return "网络错误!";
        }
        String content = "";
        if (bean != null) {
            NormalErrBean err = bean.getErr();
            if (err != null && err.getMsg() != null) {
                content = err.getMsg();
            }
        }
        if (((CharSequence) content).length() == 0) {
            return "网络错误!";
        }
        return content;
    }

    public static final void runOnMainThread(Function0<Unit> body) {
        Intrinsics.checkParameterIsNotNull(body, "body");
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public final void run() {
                body.invoke();
            }
        });
    }

    public static final <T> Observable<T> checkThreadAllMain(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$receiver");
        Observable<T> result = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(result, "subscribeOn(Schedulers.i\u2026dSchedulers.mainThread())");
        return result;
    }

    public static final <T> Observable<T> checkThreadNormal(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$receiver");
        Observable<T> result = observable.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(result, "subscribeOn(AndroidSched\u2026dSchedulers.mainThread())");
        return result;
    }
}
