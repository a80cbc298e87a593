package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IContractView;
import com.client.lib.api.ApiConfig;
import com.client.lib.base.BasePresenter;
import com.client.lib.util.FileDownloader;
import com.client.lib.util.Logs;

import java.io.InputStream;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 11}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0006\u0010\u0004\u001a\u00020\u0005\u00a8\u0006\u0006"}, d2 = {"Lcom/client/defaults/presenter/ContractViewPresenter;", "Lcom/client/lib/base/BasePresenter;", "Lcom/client/defaults/viewInterface/IContractView;", "()V", "requestImage", "", "CustomerDefaultLibrary_release"})
public final class ContractViewPresenter extends BasePresenter<IContractView> {
    
    public final void requestImage() {
        // ask for the contract as a jpg image
        String url = ApiConfig.INSTANCE.getBaseUrl() + "contract/view?code=" + getView().getContractCode() + "&ct=jpg";
        Logs.e(url, "contract");
        final class OnStart extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                final class ShowLoading extends Lambda<Unit> implements Function0<Unit> {
                    @Override
                    public Unit invoke() {
                        if (ContractViewPresenter.this.isViewAttached()) {
                            ContractViewPresenter.this.getView().showLoading();
                        }
                        return Unit.INSTANCE;
                    }

                    ShowLoading() {
                        super(0);
                    }
                }
                ContractViewPresenter.this.runOnUiThread(new ShowLoading());
                return Unit.INSTANCE;
            }

            OnStart() {
                super(0);
            }
        }
        final class OnSuccess extends Lambda<Unit> implements Function1<InputStream, Unit> {
            @Override
            public Unit invoke(InputStream inputStream) {
                if (ContractViewPresenter.this.isViewAttached()) {
                    ContractViewPresenter.this.runOnUiThread(() -> { ContractViewPresenter.this.getView().hideLoading(); return Unit.INSTANCE; });
                    ContractViewPresenter.this.getView().onRequstSuccess(inputStream);
                }
                return Unit.INSTANCE;
            }

            OnSuccess() {
                super(1);
            }
        }
        final class OnError extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                if (ContractViewPresenter.this.isViewAttached()) {
                    ContractViewPresenter.this.runOnUiThread(() -> {
                        ContractViewPresenter.this.getView().hideLoading();
                        ContractViewPresenter.this.getView().onRequestFail();
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            }

            OnError() {
                super(0);
            }
        }
        FileDownloader.Companion.download(url, new OnStart(), new OnSuccess(), new OnError());
    }
}
