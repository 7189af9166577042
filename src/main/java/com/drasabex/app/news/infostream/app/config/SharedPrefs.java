/*
 * Static helpers work on the same "preferences" file that ActivePrefs uses, adding float, long and
 * boolean accessors plus a getter that takes a context. The no-argument getter resolves the
 * context through ContextHolder on every call, and every write builds a new editor.
 */
package com.drasabex.app.news.infostream.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.drasabex.app.news.lib_base.utils.ContextHolder;

@Keep
public class SharedPrefs {
    public static final String NEW_USER_VERSION_CODE = "new_user_version_code";
    public static final String NOTIFYCATION_PERMISSION_DENY = "notifycation_permission_open";


    public static final String FONT_SCALE = "font_scale";
    private static final String PREFERENCE_NAME = "preferences";

    /**
     * Takes an explicit context, for callers that run before ContextHolder is ready.
     */
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    static SharedPreferences getSharedPrefs() {
        return ContextHolder.INSTANCE.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void commitFloat(String key, float value) {
        // commit() blocks until the float is written, unlike the apply() used by the other setters
        // here.
        getPrefsEditor().putFloat(key, value).commit();
    }

    public static void putLong(String key, long value) {
        getPrefsEditor().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean defValue) {
        // The argument is the value that gets stored, not a default.
        getPrefsEditor().putBoolean(key, defValue).apply();
    }

    public static SharedPreferences.Editor getPrefsEditor() {
        return getSharedPrefs().edit();
    }
}
