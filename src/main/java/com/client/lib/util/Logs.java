package com.client.lib.util;

import android.util.Log;

import com.client.lib.BuildConfig;

public final class Logs {
    private static final java.lang.Boolean debugEnabled = BuildConfig.ISDEBUG;
    public static final com.client.lib.util.Logs INSTANCE = new Logs();
    
    // 第二位标志置位时使用默认tag
    public static void error(java.lang.String msg, java.lang.String tag, int i, java.lang.Object obj) {
        // Bit 2 of i picks "LOG_TAG" over tag, and obj is ignored. i=3 logs under "LOG_TAG", while
        // i=1 uses tag.
        e(msg, (i & 2) != 0 ? "LOG_TAG" : tag);
    }
    
    public static final void e(java.lang.String msg, java.lang.String tag) {
        // Logs only if BuildConfig.ISDEBUG was true when the class loaded.
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }
    
    // 第二位标志置位时使用默认tag
    public static void info(java.lang.String msg, java.lang.String tag, int i, java.lang.Object obj) {
        i(msg, (i & 2) != 0 ? "LOG_TAG" : tag);
    }
    
    public static final void i(java.lang.String msg, java.lang.String tag) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }
    
    public static void error(java.lang.String msg, java.lang.String tag) {
        e(msg, tag);
    }

    public static final void e(java.lang.String msg) {
        e(msg, "LOG_TAG");
    }

    public static void info(java.lang.String msg) {
        i(msg, "LOG_TAG");
    }

    public static void info$default(java.lang.String msg, java.lang.String tag, int i, java.lang.Object obj) {
        info(msg, tag, i, obj);
    }

    public static void log(java.lang.String msg, java.lang.String tag, int i, java.lang.Object obj) {
        error(msg, tag, i, obj);
    }

    public static void log$default(java.lang.String msg, java.lang.String tag, int i, java.lang.Object obj) {
        error(msg, tag, i, obj);
    }

    public static void debug(java.lang.String msg, java.lang.String tag, int i, java.lang.Object obj) {
        if (debugEnabled) {
            Log.d((i & 2) != 0 ? "LOG_TAG" : tag, msg);
        }
    }
    
    private Logs() {
        super();
    }
}
