/*
 * Static helpers read and write the private "preferences" file, which SharedPrefs also opens by
 * the same name, so keys written here are visible there. Each call resolves the file again through
 * ContextHolder. Each write builds a fresh editor and applies it asynchronously.
 */
package com.drasabex.app.news.infostream.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasabex.app.news.lib_base.utils.ContextHolder;

public class ActivePrefs {

    private static final String PREFERENCE = "preferences";

    public static final String OAID = "oaid";
    public static final String IMEI = "imei";
    public static final String ACTIVE_RETAINED_DAYS = "active_retained_days";

    /**
     * Resolves the context on every call, so ContextHolder must be ready before any accessor
     * runs.
     */
    static SharedPreferences getSharedPrefs() {
        return ContextHolder.INSTANCE.getContext().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    public static String getStringPrefs(String key, String def) {
        return getSharedPrefs().getString(key, def);
    }

    public static void setStringPrefs(String key, String value) {
        // apply() returns before the write reaches disk, but a read right after it already sees
        // the new value through the in-memory map.
        getPrefsEditor().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSharedPrefs().getInt(key, defValue);
    }

    /**
     * Despite the parameter name, the value passed is the one stored, not a fallback.
     */
    public static void putInt(String key, int defValue) {
        getPrefsEditor().putInt(key, defValue).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSharedPrefs().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPrefs().getBoolean(key, defValue);
    }

    public static SharedPreferences.Editor getPrefsEditor() {
        return getSharedPrefs().edit();
    }
}
