package com.lorsadex.mobile.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's SharedPreferences. Every value is kept as text, so a value put as a number can be read
 * back as text and the other way round.
 */
public class SpHelperUtil {

    private static final String NAME = "chitu_sp";

    private final SharedPreferences sp;

    private SpHelperUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SpHelperUtil getInstance(Context context) {
        return new SpHelperUtil(context);
    }

    public void put(String key, Object value) {
        sp.edit().putString(key, String.valueOf(value)).apply();
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int get(String key, int defValue) {
        return Integer.parseInt(sp.getString(key, String.valueOf(defValue)));
    }
}
