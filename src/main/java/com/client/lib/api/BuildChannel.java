/*
 * The build channels, each mapped by IApi to its own service addresses.
 */
package com.client.lib.api;

/**
 * 构建渠道：正式、测试、UAT，各自对应一套服务地址（见 IApi）
 */
public enum BuildChannel {
    CHANNEL_RELEASE,
    CHANNEL_TEST,
    CHANNEL_UAT
}
