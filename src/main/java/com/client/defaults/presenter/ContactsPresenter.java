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

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

@Metadata(mv = {1, 1, 11}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0006\u0010\u0004\u001a\u00020\u0005J\u0010\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0002J\u0006\u0010\b\u001a\u00020\u0005J\u0006\u0010\t\u001a\u00020\u0005J\u0010\u0010\t\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0002J\u0006\u0010\n\u001a\u00020\u0005\u00a8\u0006\u000b"}, d2 = {"Lcom/client/defaults/presenter/ContactsPresenter;", "Lcom/client/lib/base/BasePresenter;", "Lcom/client/defaults/viewInterface/IContactsView;", "()V", "getHouseKeeper", "", "isShowLoading", "", "getHouseKeeperWithoutLoading", "getUserManager", "getUserManagerWithoutLoading", "CustomerDefaultLibrary_release"})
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
