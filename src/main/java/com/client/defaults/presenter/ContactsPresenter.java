package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IContactsView;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.OwnManagerListBean;
import com.client.lib.event.OwnManagerLoadLandResBean;
import com.client.lib.event.OwnManagerUserResBean;
import com.client.lib.event.UserManagerInfoBean;
import com.client.lib.api.APIService;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ContactsPresenter extends BasePresenter<IContactsView> {
    
    public final void getHouseKeeper() {
        fetchHouseKeepers(true);
    }
    
    public final void getHouseKeeperWithoutLoading() {
        fetchHouseKeepers(false);
    }
    
    private final void fetchHouseKeepers(boolean isShowLoading) {
        final class HouseKeepersSuccess extends Lambda<Unit> implements Function1<OwnManagerUserResBean, Unit> {
            @Override
            public Unit invoke(OwnManagerUserResBean data) {
                if (data.getStatus()) {
                    ArrayList<UserManagerInfoBean> list = data.getData();
                    if (list != null) {
                        ContactsPresenter.this.getView().showHouseKeepers(list);
                    } else {
                        ContactsPresenter.this.getView().showHouseKeepers(new ArrayList<>());
                    }
                } else {
                    ContactsPresenter.this.getView().showContactsFailed();
                }
                return Unit.INSTANCE;
            }

            HouseKeepersSuccess() {
                super(1);
            }
        }
        final class HouseKeepersError extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String error) {
                ContactsPresenter.this.getView().showContactsFailed();
                return Unit.INSTANCE;
            }

            HouseKeepersError() {
                super(1);
            }
        }
        RequestUtilsKt.request(this, isShowLoading, UserManagerRequest.INSTANCE, new HouseKeepersSuccess(), new HouseKeepersError());
    }
    
    public final void getUserManager() {
        fetchUserManagers(true);
    }
    
    public final void getUserManagerWithoutLoading() {
        fetchUserManagers(false);
    }
    
    private final void fetchUserManagers(boolean isShowLoading) {
        final class UserManagersRequest extends Lambda<Observable<OwnManagerLoadLandResBean>> implements Function1<APIService, Observable<OwnManagerLoadLandResBean>> {
            @Override
            public Observable<OwnManagerLoadLandResBean> invoke(APIService receiver) {
                // 5 is the mask of parameters left at their default values
                return APIService.DefaultImpls.getLoadlandOwnManager$default(receiver, null, ContactsPresenter.this.getView().getManagerQuery(), 0, 5, null);
            }

            UserManagersRequest() {
                super(1);
            }
        }
        final class UserManagersSuccess extends Lambda<Unit> implements Function1<OwnManagerLoadLandResBean, Unit> {
            @Override
            public Unit invoke(OwnManagerLoadLandResBean data) {
                if (data.getStatus()) {
                    OwnManagerListBean managers = data.getData();
                    if (managers != null) {
                        ContactsPresenter.this.getView().showUserManagers(managers);
                    } else {
                        ContactsPresenter.this.getView().showUserManagers(null);
                    }
                } else {
                    ContactsPresenter.this.getView().showContactsFailed();
                }
                return Unit.INSTANCE;
            }

            UserManagersSuccess() {
                super(1);
            }
        }
        final class UserManagersError extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String error) {
                ContactsPresenter.this.getView().showContactsFailed();
                return Unit.INSTANCE;
            }

            UserManagersError() {
                super(1);
            }
        }
        RequestUtilsKt.request(this, isShowLoading, new UserManagersRequest(), new UserManagersSuccess(), new UserManagersError());
    }
}
