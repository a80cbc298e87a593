/*
 * Stores and reads single values in the USER_INFO preferences file, opened with MODE_MULTI_PROCESS
 * on every call. put picks the typed setter from the value's runtime type, and get picks the typed
 * getter from the default's type. Writes from put and remove go through ApplyCompat, which uses
 * the asynchronous apply when available and the synchronous commit otherwise.
 */
package com.client.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ================================================
 * SharedPreferences中键值对存储的工具方法
 */
public class SharedPreferencesUtils {


    /**
     * Set into SharedPreferences with key and value Don't use this when
     * synchronize is needed
     */
    public static void put(Context context, String key, Object value) {

        SharedPreferences settings = context.getSharedPreferences("USER_INFO", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as a Double 1.5, is saved as the string "1.5". A null value
            // reaches toString and throws NullPointerException.
            editor.putString(key, value.toString());
        }
        ApplyCompat.apply(editor);
    }

    /**
     * Get from SharedPreferences by key
     */
    public static Object get(Context context, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences("USER_INFO", Context.MODE_MULTI_PROCESS);
        // The default's type must match what was stored, since SharedPreferences throws
        // ClassCastException on a type mismatch.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // An unsupported or null default returns null without reading the key.
            return null;
        }
    }

    public static void remove(Context context, String key) {

        SharedPreferences settings = context.getSharedPreferences("USER_INFO", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);

        ApplyCompat.apply(editor);
    }

    /**
     * 为了兼容
     *
     */
    private static class ApplyCompat {

        /**
         * Looked up once when the class initialises; it is null if Editor has no apply method.
         */
        static private final Method applyMethod = lookupApplyMethod();

        static private Method lookupApplyMethod() {

            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        static public void apply(SharedPreferences.Editor editor) {

            try {
                if (applyMethod != null) {
                    // apply returns before the write reaches disk.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // fell through
            } catch (InvocationTargetException e) {
                // fell through
            }
            // Reached when apply is missing or its reflective call fails; commit blocks until the
            // write is done.
            editor.commit();
        }
    }
}
