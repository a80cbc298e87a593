/*
 * Restarts location by calling the application's initLocation; this presenter passes no result to
 * the view.
 */
package com.client.defaults.presenter;

import com.client.defaults.viewInterface.ISelectCityView;
import com.client.lib.application.BaseApplication;
import com.client.lib.base.BasePresenter;

/**
 * 城市选择：重新定位
 */
public final class SelectCityPresenter extends BasePresenter<ISelectCityView> {

    /**
     * Nothing is returned; whatever the location gives is handled outside this presenter.
     */
    public final void startLocation() {
        BaseApplication.Companion.initLocation();
    }
}
