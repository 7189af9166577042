/*
 * Names the app's analytics events and builds their attribute maps, then hands each one to
 * StatsAgent.onEvent. Upload-related reports add the device brand, manufacturer and a fixed
 * appChannel value. The methods that take no Context use MrkwApp.getContext().
 */
package com.drasabex.app.news.mrkw.analysis;

import android.content.Context;
import android.os.Build;

import com.drasabex.app.news.mrkw.MrkwApp;
import com.drasabex.app.news.mrkw.analysis.uploadactive.UploadResult;

/**
 * 数据统计工具类
 *
 * 需要上报数据统计的，尽量调用本类方法
 */
public class StatUtils {
    /**
     * Scene values for search_enter, stored under the scene key.
     */
    public static final String SCENE_HOME_SEARCH_BOX = "home_search_box";
    public static final String SCENE_HOT_LIST = "hot_list";
    public static final String SCENE_SUG_WORD = "sug_word";
    public static final String SCENE_HISTORY_WORD = "history_word";
    public static final String SCENE_INPUT_WORD = "input_word";


    /**
     * 进入搜索页
     *
     * @param context
     * @param scene   {@link StatUtils#SCENE_HOME_SEARCH_BOX} ,
     *                {@link StatUtils#SCENE_HOT_LIST}
     */
    public static void search_enter(Context context, String scene) {
        StatsAgent.onEvent(context, EventId.EVENT_SEARCH_ENTER, DataMap.get().append("scene", scene));
    }

    /**
     * 搜索框点击
     *
     * @param context
     * @param action
     */
    public static void search_box_click(Context context, String action) {
        StatsAgent.onEvent(context, EventId.EVENT_SEARCH_BOX_CLICK, DataMap.get().append("action", action));
    }

    /**
     * 统计上报失败原因
     *
     * @param eventType   活跃类型
     * @param breakReason 失败原因
     * @param diffDay     相差天数，可为null
     */
    public static void statsUploadBreakReason(String eventType, String breakReason, Integer diffDay) {
        // diffDay is appended only when a day difference was supplied, and a null breakReason is
        // sent as the text null.
        DataMap dataMap = DataMap.get().append("brand", Build.BRAND).append("manufacturer", Build.MANUFACTURER).append("appChannel", "huawei")
                .append("breakReason", breakReason).append("eventType", eventType);
        if (diffDay != null) {
            dataMap.append("diffDay", String.valueOf(diffDay));
        }
        StatsAgent.onEvent(MrkwApp.getContext(), EventId.EVENT_UPLOAD_ACTIVE_BREAK_REASON, dataMap);
    }


    /**
     * Unlike the fixed-event helpers, this method uses eventName as the event id itself, so one
     * method reports results for different upload types.
     */
    public static void statsUploadResult(String eventName, UploadResult result, String reqDate) {
        StatsAgent.onEvent(MrkwApp.getContext(), eventName, DataMap.get()
                .append("brand", Build.BRAND)
                .append("manufacturer", Build.MANUFACTURER)
                .append("appChannel", "huawei")
                .append("success", result.success)
                .append("retCode", result.retCode)
                .append("errorCode", result.errorCode)
                .append("reqDate", reqDate));
    }

    /**
     * The event id is fixed here, and the eventName argument is sent as the diffDay attribute
     * rather than as the id.
     */
    public static void stats_upload_active_next_day(String eventName, UploadResult result, String reqDate) {
        StatsAgent.onEvent(MrkwApp.getContext(), "upload_custom_active_next_day", DataMap.get()
                .append("brand", Build.BRAND)
                .append("manufacturer", Build.MANUFACTURER)
                .append("appChannel", "huawei")
                .append("success", result.success)
                .append("retCode", result.retCode)
                .append("errorCode", result.errorCode)
                .append("reqDate", reqDate)
                .append("diffDay", eventName));
    }

    /**
     * Both counts travel as decimal strings through the int overload of append.
     * DetailActivityHelper passes its count threshold and a time of 10000.
     */
    public static void meet_custom_active_cond(int detailCount, int detailTime) {
        StatsAgent.onEvent(MrkwApp.getContext(), EventId.EVENT_MEET_CUSTOM_ACTIVE_COND, DataMap.get()
                .append("detailCount", detailCount)
                .append("detailTime", detailTime)
                .append("appChannel", "huawei"));
    }


}
