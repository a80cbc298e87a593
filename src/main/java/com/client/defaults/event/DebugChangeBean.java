/*
 * Holds one build channel and maps it to a name: CHANNEL_RELEASE gives "RELEASE", CHANNEL_UAT
 * gives "UAT", and every other value gives "DEBUG".
 */
package com.client.defaults.event;

import com.client.lib.api.BuildChannel;

/**
 * 环境切换：一个渠道及其名字（存为AppConstants.serviceType，默认DEBUG即调试构建的测试环境）
 */
public final class DebugChangeBean {
    private final BuildChannel type;

    public DebugChangeBean(BuildChannel type) {
        this.type = type;
    }

    public final BuildChannel getType() {
        return type;
    }

    public final String getName() {
        // A null type throws NullPointerException here, because a Java switch on a null enum does
        // so.
        switch (type) {
            case CHANNEL_RELEASE:
                return "RELEASE";
            case CHANNEL_UAT:
                return "UAT";
            default:
                return "DEBUG";
        }
    }
}
