/*
 * Stores and reads app settings in one private SharedPreferences file, and defines the string keys
 * used for the stored values. The no-argument getSharedPrefs uses the context from MrkwApp, and
 * every typed get, put and commit helper goes through it or getPrefsEditor, so they all share that
 * one file. getSharedPrefs(Context) opens the same file through a caller's context.
 * getSharedPrefs(String) opens a separate file by name. The put and set helpers save with apply,
 * which writes to disk in the background, while the commit helpers block until the value is
 * written.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.drasabex.app.news.mrkw.MrkwApp;

public class Prefs {

    /**
     * Name of the shared backing file; changing it would point every helper at a new, empty file,
     * and earlier values would no longer be read.
     */
    private final static String PREFERENCE_NAME = "preferences";

    // 版本升级上次的检测时间
    public static final String LAST_CHECK_UPGRADE_TIME = "last_check_upgrade_time";

    // 上次请求服务端配置的时间
    public static final String LAST_REQ_SER_CFG_TIME = "last_req_ser_cfg_time";

    // 上次请求动态权限的时间
    public static final String LAST_REQ_PERMISSIONS_TIME = "last_req_permissions_time";

    // 新用户的版本号
    public static final String NEW_USER_VERSION_CODE = "new_user_version_code";

    // 存活天数
    public static final String ALIVE_DAYS = "alive_days";

    // 服务端下发字段保存
    public static final String SER_CFG = "ser_cfg";

    // 字体缩放
    public static final String FONT_SCALE = "font_scale";

    // OAID证书
    public static final String OAID_CERT_PEM = "oaid_cert_pem";

    public static final String OAID_CERT_PEM_UPDATE_TIME = "oaid_cert_pem_update_time";

    // OAID
    public static final String OAID = "oaid";

    // 个性化推荐
    public static final String PERSONALIZED_RECOMMENDATION = "personalized_recommendation";

    // 是否上传活跃用户
    public static final String UPLOAD_ACTIVE_RECORD = "upload_active_record";
    public static final String UPLOAD_ACTIVE_NEXT_DAY_RECORD = "upload_active_next_day_record";
    public static final String UPLOAD_ACTIVE_UNIQUE_ID = "upload_active_unique_id";
    public static final String UPLOAD_SYSTEM_ACTIVE_RECORD = "upload_system_active_record";

    // 通知栏开启提示弹出次数
    public static final String NOTIFICATION_SETTINGS_DIALOG_TIMES = "notification_settings_dialog_times";

    // 用户认证信息
    public static final String USER_AUTH = "user_auth";

    // 渠道类别
    public static final String CHANNEL_FOR_SMART_LIBS = "channel_for_smart_libs";

    public static final String FONT_SCALE_SETTING_SHOWN_IN_WEB_VIEW = "font_scale_setting_shown_in_web_view_record"; // WebView 中展示的记录

    public static final String LAST_GUIDE_JUMP_MARKET_TIME = "last_guide_jump_market_time"; // 上一次引导跳转应用市场的时间

    public static final String GUIDE_CLICK_VIDEO_DONE = "guide_click_video_done"; // 引导点击过视频

    /**
     * Opens the same file as the helpers below, but through the given context; MODE_PRIVATE limits
     * the file to this app.
     */
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }

    /**
     * Package-private; all typed helpers in this class reach the file through this method.
     */
    static SharedPreferences getSharedPrefs() {
        return MrkwApp.getContext().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }

    /**
     * Opens a separately named file; values written with the typed helpers here never land in it.
     */
    public static SharedPreferences getSharedPrefs(String prefsName) {
        return MrkwApp.getContext().getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so every helper saves its one value in its own edit; to save
     * several values together, take one editor and apply it once.
     */
    public static SharedPreferences.Editor getPrefsEditor() {
        return getSharedPrefs().edit();
    }

    /**
     * apply updates the in-memory values at once and writes to disk later, so the caller gets no
     * report of a failed write.
     */
    public static void setStringPrefs(String key, String value) {
        getPrefsEditor().putString(key, value).apply();
    }

    /**
     * commit writes on the calling thread and returns whether it succeeded; that result is
     * discarded here.
     */
    public static void commitString(String key, String value) {
        getPrefsEditor().putString(key, value).commit();
    }

    /**
     * Returns defValue when the key is absent; SharedPreferences throws ClassCastException if the
     * key holds a value of another type, and this applies to every getter here.
     */
    public static String getStringPrefs(String key, String defValue) {
        return getSharedPrefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefsEditor().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPrefs().getBoolean(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefsEditor().putLong(key, value).apply();
    }

    public static void commitLong(String key, long value) {
        getPrefsEditor().putLong(key, value).commit();
    }

    public static long getLong(String key, long defValue) {
        return getSharedPrefs().getLong(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefsEditor().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSharedPrefs().getInt(key, defValue);
    }

    /**
     * Reads values written by putFloat or commitFloat; a key saved with putInt is not converted
     * and fails with the type mismatch above.
     */
    public static float getFloat(String key, float defValue) {
        return getSharedPrefs().getFloat(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getPrefsEditor().putFloat(key, value).apply();
    }

    public static void commitFloat(String key, float value) {
        getPrefsEditor().putFloat(key, value).commit();
    }

}
