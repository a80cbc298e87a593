/*
 * Wraps android.util.Log so error, info and debug output appear only in debug builds. The
 * four-argument variants choose between the caller's tag and a fixed LOG_TAG from the 2 bit of
 * mask, and handler is never read.
 */
package com.client.lib.util;

import android.util.Log;

import com.client.lib.BuildConfig;

public final class Logs {
    /**
     * Read once when the class loads and unboxed at each check.
     */
    private static final java.lang.Boolean debugEnabled = BuildConfig.ISDEBUG;
    public static final com.client.lib.util.Logs INSTANCE = new Logs();
    
    // 第二位标志置位时使用默认tag
    public static void error(java.lang.String msg, java.lang.String tag, int mask, java.lang.Object handler) {
        // Bit 2 of mask picks "LOG_TAG" over tag, and handler is ignored. mask=3 logs under
        // "LOG_TAG", while mask=1 uses tag.
        e(msg, (mask & 2) != 0 ? "LOG_TAG" : tag);
    }
    
    public static final void e(java.lang.String msg, java.lang.String tag) {
        // Logs only if BuildConfig.ISDEBUG was true when the class loaded.
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }
    
    // 第二位标志置位时使用默认tag
    public static void info(java.lang.String msg, java.lang.String tag, int mask, java.lang.Object handler) {
        // Same mask rule as error: mask=2 logs at info level under LOG_TAG.
        i(msg, (mask & 2) != 0 ? "LOG_TAG" : tag);
    }
    
    public static final void i(java.lang.String msg, java.lang.String tag) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }
    
    public static void error(java.lang.String msg, java.lang.String tag) {
        e(msg, tag);
    }

    /**
     * The one-argument forms always log under LOG_TAG.
     */
    public static final void e(java.lang.String msg) {
        e(msg, "LOG_TAG");
    }

    public static void info(java.lang.String msg) {
        i(msg, "LOG_TAG");
    }

    /**
     * Forwards all four arguments unchanged, so the mask rule still applies.
     */
    public static void info$default(java.lang.String msg, java.lang.String tag, int mask, java.lang.Object handler) {
        info(msg, tag, mask, handler);
    }

    /**
     * Both log and log$default write at error level, not at debug or info.
     */
    public static void log(java.lang.String msg, java.lang.String tag, int mask, java.lang.Object handler) {
        error(msg, tag, mask, handler);
    }

    public static void log$default(java.lang.String msg, java.lang.String tag, int mask, java.lang.Object handler) {
        error(msg, tag, mask, handler);
    }

    /**
     * Applies the mask rule inline and logs at debug level; mask=0 uses tag.
     */
    public static void debug(java.lang.String msg, java.lang.String tag, int mask, java.lang.Object handler) {
        if (debugEnabled) {
            Log.d((mask & 2) != 0 ? "LOG_TAG" : tag, msg);
        }
    }
    
    private Logs() {
        super();
    }
}
