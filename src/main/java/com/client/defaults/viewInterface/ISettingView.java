package com.client.defaults.viewInterface;

import com.client.lib.base.IBaseView;

public interface ISettingView extends IBaseView {
    void onLogout();

    /**
     * cacheSize is what remains after clearing.
     */
    void onCacheCleared(String cacheSize);
}
