package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IBankListView;
import com.client.lib.api.APIService;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.ApiResponse;
import com.client.lib.event.BankInfoListBean;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BankCardListPresenter extends BasePresenter<IBankListView> {
    
    public final void getListFromNet() {
        fetchBankList(true);
    }
    
    public final void getListFromNetWithOutLoading() {
        fetchBankList(false);
    }
    
    private final void fetchBankList(boolean showLoading) {
        final class BankListSuccess extends Lambda<Unit> implements Function1<BankInfoListBean, Unit> {
            @Override
            public Unit invoke(BankInfoListBean data) {
                // the view may already be gone when the response arrives
                if (!BankCardListPresenter.this.isViewAttached()) {
                    return Unit.INSTANCE;
                }
                if (data.getStatus()) {
                    BankCardListPresenter.this.getView().showBankList(data);
                } else {
                    BankCardListPresenter.this.getView().showBankListFailed();
                }
                return Unit.INSTANCE;
            }

            BankListSuccess() {
                super(1);
            }
        }
        final class BankListError extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String error) {
                if (BankCardListPresenter.this.isViewAttached()) {
                    BankCardListPresenter.this.getView().showBankListFailed();
                }
                return Unit.INSTANCE;
            }

            BankListError() {
                super(1);
            }
        }
        RequestUtilsKt.request(this, showLoading, BankListRequest.INSTANCE, new BankListSuccess(), new BankListError());
    }
    
    public final void deleteBankCard() {
        final class DeleteRequest extends Lambda<Observable<ApiResponse>> implements Function1<APIService, Observable<ApiResponse>> {
            @Override
            public Observable<ApiResponse> invoke(APIService receiver) {
                String id = BankCardListPresenter.this.getView().getSelectedCard().getId();
                // 2 is the mask of parameters left at their default values
                return APIService.DefaultImpls.deleteCardBinding$default(receiver, id == null ? "" : id, null, 2, null);
            }

            DeleteRequest() {
                super(1);
            }
        }
        final class DeleteSuccess extends Lambda<Unit> implements Function1<ApiResponse, Unit> {
            @Override
            public Unit invoke(ApiResponse response) {
                if (!BankCardListPresenter.this.isViewAttached()) {
                    return Unit.INSTANCE;
                }
                if (response.getStatus()) {
                    BankCardListPresenter.this.getView().onDeleteSuccess();
                } else {
                    BankCardListPresenter.this.getView().onDeleteFailed();
                }
                return Unit.INSTANCE;
            }

            DeleteSuccess() {
                super(1);
            }
        }
        final class DeleteError extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String error) {
                if (BankCardListPresenter.this.isViewAttached()) {
                    BankCardListPresenter.this.getView().onDeleteFailed();
                }
                return Unit.INSTANCE;
            }

            DeleteError() {
                super(1);
            }
        }
        RequestUtilsKt.request(this, true, new DeleteRequest(), new DeleteSuccess(), new DeleteError());
    }
}
