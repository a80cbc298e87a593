/*
 * Exposes AppConstants.preferences under a second static name, INSTANCE.
 */
package com.client.lib.settings;

/**
 * 用户设置，即 AppConstants 的偏好存储
 */
public final class UserSettings {
    public static final AppConstants.preferences INSTANCE = AppConstants.preferences;

    private UserSettings() {
    }
}
