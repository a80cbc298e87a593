package com.client.lib.prefs;

import com.client.lib.settings.AppConstants;

/**
 * 用户偏好，即 AppConstants 的偏好存储
 */
public final class UserPreferences {
    public static final AppConstants.preferences preferences = AppConstants.preferences;

    private UserPreferences() {
    }
}
