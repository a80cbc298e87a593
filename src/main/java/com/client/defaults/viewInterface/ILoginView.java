package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;

public interface ILoginView extends IBaseView {
    String getUserName();

    String getPassword();

    void showError(String msg);

    /**
     * Called after the user info request that follows the login.
     */
    void onLoginSuccess();
}
