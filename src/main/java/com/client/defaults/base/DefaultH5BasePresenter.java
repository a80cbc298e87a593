package com.client.defaults.base;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Metadata;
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

@Metadata(mv = {1, 1, 11}, d1 = "\0(\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0012\n\u0002\b\u0002\b\u0016\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\bH\u0002J \u0010\n\u001a\u00020\u00062\u0006\u0010\u000b\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\t\u001a\u00020\bH\u0002J\u0006\u0010\u000e\u001a\u00020\u0006\u00a8\u0006\u000f", d2 = {"Lcom/client/defaults/base/DefaultH5BasePresenter;", "V", "Lcom/client/defaults/viewInterface/IDefaultH5View;", "Lcom/client/lib/base/BaseSelectImgPresenter;", "()V", "uploadImgUrl", "", "url", "", "contractId", "uploadLivenessImg", "token", "data", "", "uploadLivenessResult", "CustomerDefaultLibrary_release"})
public class DefaultH5BasePresenter<V extends IDefaultH5View> extends BaseSelectImgPresenter<V> {
    private final void uploadImgUrl(String url, String contractId) {
        @Metadata(mv = {1, 1, 11}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "V", "Lcom/client/defaults/viewInterface/IDefaultH5View;", "it", "Lcom/client/lib/event/BaseStatusResBean;", "invoke"})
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
        @Metadata(mv = {1, 1, 11}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "V", "Lcom/client/defaults/viewInterface/IDefaultH5View;", "it", "", "invoke"})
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
                @Metadata(mv = {1, 1, 11}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "V", "Lcom/client/defaults/viewInterface/IDefaultH5View;", "invoke"})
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
        @Metadata(mv = {1, 1, 11}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "V", "Lcom/client/defaults/viewInterface/IDefaultH5View;", "qiniuBean", "Lcom/client/lib/event/QiNiuBean;", "invoke"})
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
        @Metadata(mv = {1, 1, 11}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n\u00a2\u0006\u0002\b\u0006", d2 = {"<anonymous>", "", "V", "Lcom/client/defaults/viewInterface/IDefaultH5View;", "s", "", "invoke"})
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

    public static final void callUploadImgUrl(DefaultH5BasePresenter $receiver, String str, String str2) {
        $receiver.uploadImgUrl(str, str2);
    }

    public static final void callUploadLivenessImg(DefaultH5BasePresenter $receiver, String str, byte[] bArr, String str2) {
        $receiver.uploadLivenessImg(str, bArr, str2);
    }

    public static final void resetAfterTokenFail(DefaultH5BasePresenter $receiver) {
        $receiver.uploadError();
    }
}
