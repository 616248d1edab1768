/*
 * Thin wrappers around android.util.Log that log every message under the single tag "electronic".
 */
package com.ixrilia.base_lib.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LoggerUtils {

    private static final String TAG = "electronic";

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
