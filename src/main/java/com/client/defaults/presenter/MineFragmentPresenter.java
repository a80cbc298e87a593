package com.client.defaults.presenter;

import com.client.defaults.viewInterface.IMineFragmentView;
import com.client.lib.api.APIService;
import com.client.lib.base.BaseSelectImgPresenter;
import com.client.lib.data.RequestUtilsKt;
import com.client.lib.event.MsgNoReadResBean;
import com.client.lib.event.UserInfoResBean;
import com.client.lib.settings.AppConstants;

import kotlin.Unit;

/**
 * Presenter of the mine tab: the user's info, the unread message count, and the head image
 * (picked and uploaded through the inherited image selection).
 */
public class MineFragmentPresenter extends BaseSelectImgPresenter<IMineFragmentView> {

    public final void goGetUserInfo() {
        RequestUtilsKt.goRequest(this, false,
                (APIService api) -> api.getUserInfo(AppConstants.preferences.getUserId()),
                (UserInfoResBean bean) -> {
                    if (bean.getStatus() && bean.getData() != null && bean.getData().getUserInfo() != null) {
                        requireView().onGetUserInfoSuccess(bean.getData().getUserInfo());
                    } else {
                        requireView().onGetUserInfoFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onGetUserInfoFail();
                    return Unit.INSTANCE;
                });
    }

    /**
     * The view gets the unread count of all message types.
     */
    public final void getMsgNotReadCount() {
        // Mask 7: the stored user id, product and channel.
        RequestUtilsKt.goRequest(this, false,
                (APIService api) -> APIService.DefaultImpls.getMsgNoCount$default(api, null, null, null, 7, null),
                (MsgNoReadResBean bean) -> {
                    if (bean.getStatus() && bean.getData() != null) {
                        requireView().onGetNoReadMsgCount(bean.getData().getTOTAL());
                    } else {
                        requireView().onGetNoReadMsgFail();
                    }
                    return Unit.INSTANCE;
                },
                (String error) -> {
                    requireView().onGetNoReadMsgFail();
                    return Unit.INSTANCE;
                });
    }
}
