package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IContractView;
import com.client.lib.api.ApiConfig;
import com.client.lib.base.BasePresenter;
import com.client.lib.util.FileDownloader;
import com.client.lib.util.Logs;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
