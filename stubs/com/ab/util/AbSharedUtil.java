package com.ab.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the andbase library's preference helper, which no registry serves: strings in the
 * app's own preferences file.
 */
public class AbSharedUtil {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * null when the key is not stored.
     */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }
}
