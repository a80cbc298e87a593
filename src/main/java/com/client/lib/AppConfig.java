package com.client.lib;

/**
 * 库的运行配置
 */
public final class AppConfig {
    /** 是否输出日志 */
    public static final Boolean DEBUG = BuildConfig.ISDEBUG;

    private AppConfig() {
    }
}
