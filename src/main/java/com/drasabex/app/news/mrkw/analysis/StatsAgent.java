/*
 * Fans each event out to two analytics libraries, Umeng's MobclickAgent first and then
 * TalkingData, through one private wrapper per library, so callers make a single call.
 */
package com.drasabex.app.news.mrkw.analysis;

import android.content.Context;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 对三方统计SDK的封装。
 */
public class StatsAgent{
    public static void onEvent(Context context, String eventId) {
        UmStatsWrapper.onEvent(context, eventId);
        TdStatsWrapper.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String att) {
        UmStatsWrapper.onEvent(context, eventId, att);
        TdStatsWrapper.onEvent(context, eventId, att);
    }

    /**
     * The same map instance goes to both libraries in turn.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        UmStatsWrapper.onEvent(context, eventId, map);
        TdStatsWrapper.onEvent(context, eventId, map);
    }


    private static class TdStatsWrapper {

        public static void onEvent(Context context, String eventId) {
            TalkingDataSDK.onEvent(context, eventId, null);
        }

        /**
         * The att argument is ignored and a null map is sent, so TalkingData records only the
         * event id for this overload.
         */
        public static void onEvent(Context context, String eventId, String att) {
            TalkingDataSDK.onEvent(context, eventId, null);
        }

        /**
         * Takes a raw Map and passes it on unchanged, including any DataMap a caller built.
         */
        public static void onEvent(Context context, String eventId, Map map) {
            TalkingDataSDK.onEvent(context, eventId, map);
        }
    }



    private static class UmStatsWrapper {

        public static void onEvent(Context context, String eventId) {
            MobclickAgent.onEvent(context, eventId);
        }

        public static void onEvent(Context context, String eventId, String att) {
            MobclickAgent.onEvent(context, eventId, att);
        }

        public static void onEvent(Context context, String eventId, Map<String, String> map) {
            MobclickAgent.onEvent(context, eventId, map);
        }
    }
}
