package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;

public interface IIndentifyView extends IBaseView {
    String getPhone();

    String getCode();

    /**
     * The code was verified (or the SMS login finished); phone and code are handed on.
     */
    void onLoginSuccess(String code, String phone);

    void showError(String msg);

    void onSendCodeSuccess();

    void showToast(String msg);
}
