/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. getTotalCacheSize adds up the file lengths under both and formats the total, while
 * clearAllCache deletes their contents but keeps the two directories themselves.
 */
package com.client.lib.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存（内部和外部缓存目录）
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    private static void deleteDir(File dir) {
        // A null directory (external storage unavailable) or an unlistable one yields a null
        // listing and is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first, because File.delete fails on a non-empty directory.
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            // Only file bytes count; directory entries themselves add nothing.
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    // e.g. 0 -> "0K", 1536 -> "1.50KB", 3145728 -> "3.00MB"
    private static String formatSize(long size) {
        if (size < 1024) {
            // Sizes from 1 to 1023 bytes print as they are with a B suffix, e.g. 512 -> "512B".
            return size == 0 ? "0K" : size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format("%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", mb / 1024.0);
    }
}
