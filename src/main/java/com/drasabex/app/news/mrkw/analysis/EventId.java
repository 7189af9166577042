/*
 * Holds the event id strings passed to StatsAgent.onEvent. The string values are what the
 * analytics libraries receive, so changing a value changes the reported event id.
 */
package com.drasabex.app.news.mrkw.analysis;

/**
 * 事件名
 */
public class EventId {
    public static final String EVENT_SPLASH_AD = "splash_ad";
    public static final String EVENT_UPLOAD_ACTIVE_BREAK_REASON = "upload_active_break_reason";
    public static final String EVENT_UPLOAD_CUSTOM_ACTIVE = "upload_custom_active";
    /**
     * Sent from DetailActivityHelper.onCreate with scene, posId and launchCount attributes.
     */
    public static final String EVENT_LAUNCH_SMART_INFO_DETAIL = "launch_smart_info_detail";
    public static final String EVENT_UPLOAD_SYSTEM_ACTIVE = "upload_system_active";
    public static final String EVENT_TOGGLE_FONT_SCALE = "toggle_font_scale";
    public static final String EVENT_SHOW_COMMENT_DIALOG = "show_comment_dialog";
    public static final String EVENT_CLICK_SETTING = "click_setting";
    public static final String EVENT_FONT_SCALE = "font_scale";
    public static final String EVENT_CLICK_PRIVACY_POLICY = "click_privacy_policy";
    public static final String EVENT_NOTIFICATION_SETTING_RESULT = "notification_setting_result";
    public static final String EVENT_CLICK_BD_CPU_VIDEO = "click_bd_cpu_video";
    public static final String EVENT_MY_DEVICE = "my_device";
    public static final String EVENT_CLICK_USER_AGREEMENT = "click_user_agreement";
    public static final String EVENT_LAUNCH_HOME = "launch_home";
    public static final String EVENT_PRIVACY_POLICY_DIAL = "privacy_policy_dial";
    /**
     * StatUtils.stats_upload_active_next_day reports under this same text written as a literal, so
     * the two must stay equal.
     */
    public static final String EVENT_UPLOAD_CUSTOM_ACTIVE_NEXT_DAY = "upload_custom_active_next_day";
    /**
     * Reported by DetailActivityHelper at most once per process, when the active count first
     * reaches its threshold.
     */
    public static final String EVENT_MEET_CUSTOM_ACTIVE_COND = "meet_custom_active_cond";
    /**
     * Sent each time a detail view has stayed in the foreground long enough, with posId and the
     * running activeCount.
     */
    public static final String EVENT_LAUNCH_SMART_INFO_DETAIL_ACTIVE = "launch_smart_info_detail_active";
    public static final String EVENT_CLICK_PUSH_NOTIFICATION = "click_push_notification";
    public static final String EVENT_NOTIFICATION_SETTING_DIALOG = "notification_setting_dialog";
    public static final String EVENT_PUSH_NOTIFICATION_RECEIVED = "push_notification_received";

    /**
     * Used by StatUtils.search_enter together with one of its SCENE values.
     */
    public static final String EVENT_SEARCH_ENTER = "search_enter";
    public static final String EVENT_SEARCH_BOX_CLICK = "search_box_click";
}
