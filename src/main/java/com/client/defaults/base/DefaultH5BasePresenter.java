package com.client.defaults.base;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.client.defaults.event.LivenessSuccess;
import com.client.defaults.viewInterface.IDefaultH5View;
import com.client.lib.base.BaseSelectImgPresenter;
import com.client.lib.data.AppHelperKt;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.BaseStatusResBean;
import com.client.lib.event.QiNiuBean;
import com.client.lib.util.Logs;

public class DefaultH5BasePresenter<V extends IDefaultH5View> extends BaseSelectImgPresenter<V> {
    private final void uploadImgUrl(String url, String contractId) {
        final class StatusCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                onStatus((BaseStatusResBean) o);
                return Unit.INSTANCE;
            }

            public final void onStatus(BaseStatusResBean it) {
                if (it.getStatus()) {
                    DefaultH5BasePresenter.getView(DefaultH5BasePresenter.this).onUpLoadLivenessImgSuccess();
                } else {
                    DefaultH5BasePresenter.getView(DefaultH5BasePresenter.this).onUpLoadLivenessImgfail();
                }
            }

            StatusCallback() {
                super(1);
            }
        }
        final class StatusFailCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                onFail((String) o);
                return Unit.INSTANCE;
            }

            public final void onFail(String it) {
                DefaultH5BasePresenter.getView(DefaultH5BasePresenter.this).onUpLoadLivenessImgfail();
            }

            StatusFailCallback() {
                super(1);
            }
        }
        RequestUtilsKt.goRequest(this, true, new ContractStatusRequest(contractId, url), new StatusCallback(), new StatusFailCallback());
    }

    private final void uploadLivenessImg(String token, byte[] data, final String contractId) {
        Observable.create(new QiniuUploadSubscriber<>(data, token)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onError(Throwable e) {
                if (DefaultH5BasePresenter.this.isViewAttached()) {
                    DefaultH5BasePresenter.getView(DefaultH5BasePresenter.this).hideLoading();
                    DefaultH5BasePresenter.getView(DefaultH5BasePresenter.this).onUpLoadLivenessImgfail();
                }
                Logs.log$default("upload image error :" + e.getMessage(), null, 2, null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                final class ShowLoadingAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        showLoadingIfAttached();
                        return Unit.INSTANCE;
                    }

                    public final void showLoadingIfAttached() {
                        if (DefaultH5BasePresenter.this.isViewAttached()) {
                            DefaultH5BasePresenter.getView(DefaultH5BasePresenter.this).showLoading();
                        }
                    }

                    ShowLoadingAction() {
                        super(0);
                    }
                }
                DefaultH5BasePresenter.this.runOnUiThread(new ShowLoadingAction());
            }

            @Override
            public void onNext(String key) {
                // the page may have been left while the photo was uploading
                if (!DefaultH5BasePresenter.this.isViewAttached()) {
                    return;
                }
                DefaultH5BasePresenter.getView(DefaultH5BasePresenter.this).hideLoading();
                DefaultH5BasePresenter.callUploadImgUrl(DefaultH5BasePresenter.this, key, contractId);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public final void uploadLivenessResult() {
        final LivenessSuccess livenessResult = ((IDefaultH5View) requireView()).getLivenessResult();
        final class QiniuTokenCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                onQiniuToken((QiNiuBean) o);
                return Unit.INSTANCE;
            }

            public final void onQiniuToken(QiNiuBean qiniuBean) {
                if (qiniuBean.getStatus()) {
                    DefaultH5BasePresenter<V> presenter = DefaultH5BasePresenter.this;
                    String token = qiniuBean.getData().getToken();
                    byte[] data = AppHelperKt.decodeBase64(livenessResult.getData());
                    DefaultH5BasePresenter.callUploadLivenessImg(presenter, token, data, livenessResult.getContractId());
                } else {
                    Logs.log$default("get qiniu token fail", null, 2, null);
                    if (DefaultH5BasePresenter.this.isViewAttached()) {
                        DefaultH5BasePresenter.getView(DefaultH5BasePresenter.this).hideLoading();
                    }
                }
            }

            QiniuTokenCallback() {
                super(1);
            }
        }
        final class TokenFailCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                onFail((String) o);
                return Unit.INSTANCE;
            }

            public final void onFail(String s) {
                Logs.log$default("get qiniu token fail :" + s, null, 2, null);
                DefaultH5BasePresenter.resetAfterTokenFail(DefaultH5BasePresenter.this);
            }

            TokenFailCallback() {
                super(1);
            }
        }
        RequestUtilsKt.goRequest(this, true, QiniuTokenRequest.INSTANCE, new QiniuTokenCallback(), new TokenFailCallback());
    }

    public static final IDefaultH5View getView(DefaultH5BasePresenter $receiver) {
        return (IDefaultH5View) $receiver.requireView();
    }

    public static final void callUploadImgUrl(DefaultH5BasePresenter $receiver, String url, String contractId) {
        $receiver.uploadImgUrl(url, contractId);
    }

    public static final void callUploadLivenessImg(DefaultH5BasePresenter $receiver, String token, byte[] data, String contractId) {
        $receiver.uploadLivenessImg(token, data, contractId);
    }

    public static final void resetAfterTokenFail(DefaultH5BasePresenter $receiver) {
        $receiver.uploadError();
    }
}
