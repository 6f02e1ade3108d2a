package com.lorsadex.mobile.utils;

import android.content.Context;

/**
 * Looks resources up by name, for SDK code that has no R of its own.
 */
public class ResUtil {

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
