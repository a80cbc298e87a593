/*
 * Handles logout and cache clearing for the settings screen, reporting each result to the attached
 * ISettingView.
 */
package com.client.defaults.presenter;

import com.client.defaults.viewInterface.ISettingView;
import com.client.lib.application.BaseApplication;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.CityData;
import com.client.lib.util.CacheUtils;

public final class SettingPresenter extends BasePresenter<ISettingView> {
    public final void logout() {
        // The login state is reset before onLogout, so the view reacts to the state after logout.
        CityData.logoutReset(this);
        requireView().onLogout();
    }

    public final void clearCache() {
        CacheUtils.clearAllCache(BaseApplication.Companion.getAppContext());
        try {
            // The size is read after clearing, so the view shows what remains; if reading it
            // throws, the exception is printed and the view gets no callback.
            String cacheSize = CacheUtils.getTotalCacheSize(BaseApplication.Companion.getAppContext());
            if (isViewAttached()) {
                ISettingView view = requireView();
                view.onCacheCleared(cacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
