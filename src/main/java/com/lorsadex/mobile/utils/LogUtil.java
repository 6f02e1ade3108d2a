/*
 * Thin wrappers over android.util.Log that send messages at info, error or debug level, all under
 * one shared tag.
 */
package com.lorsadex.mobile.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ChituSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
