/*
 * Answers device questions (root binaries present, test-keys build, Android ID, IMEI, default
 * WebView User-Agent and a marker inside it) and keeps each answer in a static field. Every getter
 * checks its field first, so a value is computed once per process. A null result is not stored and
 * is looked up again on the next call. isPanguiteDevice builds on getDefaultUserAgent, and
 * GetIMEIHelper reads the IMEI and Android ID from here.
 */
package com.drasabex.app.news.mrkw.ui.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;

import com.drasabex.app.news.mrkw.util.ImeiUtils;

import java.io.File;

/**
 * 此工具类主要用于存放设备相关的常量或者变量，结果在首次获取后缓存。
 */
@SuppressWarnings("unused")
public class DeviceUtils {
    /**
     * Paths probed by hasRootPrivilege. The first one that exists settles the answer, so the order
     * only affects how many file checks run.
     */
    private static final String[] ROOT_RELATED_DIRS = {
            "/su", "/su/bin/su", "/sbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/system/xbin/su", "/system/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/system/bin/cufsdosck", "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr", "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd", "/system/xbin/cufaevdd",
            "/system/bin/conbb", "/system/xbin/conbb"
    };

    /**
     * Boxed Boolean caches where null means not yet computed, which lets a false result be cached
     * too.
     */
    private static Boolean HAS_ROOT_PRIVILEGE = null;
    private static Boolean IS_DEBUGGABLE = null;
    private static Boolean IS_PANGUITE_DEVICE = null;

    /**
     * String caches filled lazily. They stay null if the lookup returns null or throws.
     */
    private static String ANDROID_ID = null;
    private static String IMEI = null;
    private static String USER_AGENT = null;


    //检查设备是否root
    public static boolean hasRootPrivilege() {
        if (HAS_ROOT_PRIVILEGE != null) {
            return HAS_ROOT_PRIVILEGE;
        }

        boolean found = false;
        for (String dir : ROOT_RELATED_DIRS) {
            if (new File(dir).exists()) {
                found = true;
                break;
            }
        }
        // Cached even when false, so the filesystem is scanned only once per process.
        HAS_ROOT_PRIVILEGE = found;
        return HAS_ROOT_PRIVILEGE;
    }

    /**
     * 非 user 版本的 android 系统 Build.TAGS 内包含 test-keys
     */
    public static boolean isDebuggable() {
        if (IS_DEBUGGABLE == null) {
            final String TAGS = Build.TAGS;
            IS_DEBUGGABLE = (TAGS != null) && TAGS.contains("test-keys");
        }

        return IS_DEBUGGABLE;
    }

    public static String getAndroidId(Context context) {
        return getAndroidId(context, null);
    }

    public static String getAndroidId(Context context, String defaultValue) {
        if (ANDROID_ID == null) {
            try {
                // If this throws, ANDROID_ID stays null, so the lookup is retried on the next call
                // and defaultValue is returned meanwhile.
                ANDROID_ID = android.provider.Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Log.e("DeviceUtils", "getAndroidId error", e);
            }
        }
        return (ANDROID_ID != null) ? ANDROID_ID : defaultValue;
    }

    public static String getImei(Context context) {
        if (IMEI == null) {
            // A null from ImeiUtils is not kept, so each later call queries it again.
            IMEI = ImeiUtils.getImei(context);
        }
        return IMEI;
    }

    /**
     * 默认 User-Agent 中是否包含 "panguite Build/"
     */
    public static boolean isPanguiteDevice(Context context) {
        if (IS_PANGUITE_DEVICE == null) {
            String ua = getDefaultUserAgent(context);
            IS_PANGUITE_DEVICE = ua != null && ua.contains("panguite Build/");
        }

        return IS_PANGUITE_DEVICE;
    }

    /**
     * 获取当前系统默认的 HTTP User-Agent
     */
    public static String getDefaultUserAgent(Context context) {
        if (USER_AGENT == null) {
            USER_AGENT = WebSettings.getDefaultUserAgent(context);
        }

        return USER_AGENT;
    }

}
