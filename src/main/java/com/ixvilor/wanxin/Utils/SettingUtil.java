/*
 * Static get and put of string settings in one private preferences file, looked up through the
 * Application on each call.
 */
package com.ixvilor.wanxin.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvilor.wanxin.MyApplication;

/**
 * Stored settings (KEY_TOKEN, KEY_API, KEY_FIRST, ...). An unset key reads as "".
 */
public class SettingUtil {
    private static SharedPreferences preferences() {
        // Calling this before Application.onCreate has set the instance throws a
        // NullPointerException.
        return MyApplication.getInstance().getSharedPreferences("wanxin", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        preferences().edit().putString(key, value).apply();
    }
}
