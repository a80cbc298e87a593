/*
 * Image-uploading view that receives the user info and the unread message count, each with its own
 * failure callback.
 */
package com.client.defaults.viewInterface;

import com.client.lib.event.UserInfoBean;
import com.client.lib.view.IUpLoadImageView;

public interface IMineFragmentView extends IUpLoadImageView {
    void onGetNoReadMsgCount(int count);

    void onGetNoReadMsgFail();

    void onGetUserInfoFail();

    void onGetUserInfoSuccess(UserInfoBean info);
}
