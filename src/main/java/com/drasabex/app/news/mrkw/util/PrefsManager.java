/*
 * Holds only static state: a volatile instance slot, a private concurrent string cache and a
 * shared SharedPreferences reference.
 */
package com.drasabex.app.news.mrkw.util;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PrefsManager {
    // 单例实例
    public static volatile PrefsManager instance;
    // 内存缓存
    private static final Map<String, String> memoryCache = new ConcurrentHashMap<>();
    public static SharedPreferences prefs;

}
