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

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

@Metadata(mv = {1, 1, 11}, d1 = "\0D\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u001a\u0014\u0010\0\u001a\u00020\u00012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00010\u0003\u001a\u001c\u0010\u0004\u001a\b\u0012\u0004\u0012\u0002H\u00060\u0005\"\u0004\b\0\u0010\u0006*\b\u0012\u0004\u0012\u0002H\u00060\u0005\u001a\u001c\u0010\u0007\u001a\b\u0012\u0004\u0012\u0002H\u00060\u0005\"\u0004\b\0\u0010\u0006*\b\u0012\u0004\u0012\u0002H\u00060\u0005\u001a\u000e\u0010\b\u001a\u00020\t*\u0006\u0012\u0002\b\u00030\n\u001a\n\u0010\u000b\u001a\u00020\f*\u00020\r\u001a~\u0010\u000e\u001a\u00020\u0001\"\u0004\b\0\u0010\u0006\"\b\b\u0001\u0010\u000f*\u00020\u0010\"\u000e\b\u0002\u0010\u0011*\b\u0012\u0004\u0012\u0002H\u000f0\n*\u0002H\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u001d\u0010\u0002\u001a\u0019\u0012\u0004\u0012\u00020\t\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00060\u00050\u0014\u00a2\u0006\u0002\b\u00152\u0012\u0010\u0016\u001a\u000e\u0012\u0004\u0012\u0002H\u0006\u0012\u0004\u0012\u00020\u00010\u00142\u0012\u0010\u0017\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u00010\u0014\u00a2\u0006\u0002\u0010\u0018\u001aj\u0010\u0019\u001a\u00020\u0001\"\u0004\b\0\u0010\u0006\"\b\b\u0001\u0010\u000f*\u00020\u0010\"\u000e\b\u0002\u0010\u0011*\b\u0012\u0004\u0012\u0002H\u000f0\n*\u0002H\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u001d\u0010\u0002\u001a\u0019\u0012\u0004\u0012\u00020\t\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00060\u00050\u0014\u00a2\u0006\u0002\b\u00152\u0012\u0010\u0016\u001a\u000e\u0012\u0004\u0012\u0002H\u0006\u0012\u0004\u0012\u00020\u00010\u0014\u00a2\u0006\u0002\u0010\u001a\u00a8\u0006\u001b", d2 = {"runOnMainThread", "", "body", "Lkotlin/Function0;", "checkThreadAllMain", "Lio/reactivex/Observable;", "T", "checkThreadNormal", "getApiService", "Lcom/client/lib/api/APIService;", "Lcom/client/lib/base/BasePresenter;", "getRequestErrorMsg", "", "Lretrofit2/HttpException;", "goRequest", "K", "Lcom/client/lib/base/IBaseView;", "P", "isShowLoading", "", "Lkotlin/Function1;", "Lkotlin/ExtensionFunctionType;", "onSuccess", "onError", "(Lcom/client/lib/base/BasePresenter;ZLkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;)V", "goRequestWithoutError", "(Lcom/client/lib/base/BasePresenter;ZLkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;)V", "CustomerBaseLibrary_release"})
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
