package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;

public interface IResetPwdView extends IBaseView {
    /**
     * The phone number the account is registered under.
     */
    String getUserName();

    /**
     * The new password.
     */
    String getPassword();

    String getOldPassword();

    String getCode();

    void onResetPwdSuccess();

    void showError(String msg);
}
