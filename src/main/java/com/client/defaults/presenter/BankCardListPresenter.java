package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IBankListView;
import com.client.lib.api.APIService;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.ApiResponse;
import com.client.lib.event.BankInfoListBean;

import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 11}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0006\u0010\u0004\u001a\u00020\u0005J\u0006\u0010\u0006\u001a\u00020\u0005J\u0012\u0010\u0006\u001a\u00020\u00052\b\b\u0002\u0010\u0007\u001a\u00020\bH\u0002J\u0006\u0010\t\u001a\u00020\u0005\u00a8\u0006\n"}, d2 = {"Lcom/client/defaults/presenter/BankCardListPresenter;", "Lcom/client/lib/base/BasePresenter;", "Lcom/client/defaults/viewInterface/IBankListView;", "()V", "deleteBankCard", "", "getListFromNet", "showLoading", "", "getListFromNetWithOutLoading", "CustomerDefaultLibrary_release"})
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
