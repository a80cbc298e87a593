package com.client.defaults.event;

import com.client.lib.api.BuildChannel;

/**
 * 环境切换：一个渠道及其显示名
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
        switch (type) {
            case CHANNEL_RELEASE:
                return "正式环境";
            case CHANNEL_UAT:
                return "UAT环境";
            default:
                return "测试环境";
        }
    }
}
