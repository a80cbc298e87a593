package com.client.lib;

/**
 * 库的构建配置（Android Gradle 插件会为库生成的类）
 */
public final class BuildConfig {
    /** 调试构建：可切换服务环境 */
    public static final boolean ISDEBUG = Boolean.parseBoolean("true");

    private BuildConfig() {
    }
}
