/*
 * Requests three TT feed express ads for an activity and hands the results to a new
 * TtFeedAdListener. load only delegates to init. init picks the code ID from the app channel and
 * sizes the ad to the screen width.
 */
package com.drasabex.app.news.mrkw.util;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class TtFeedAdLoader {
    public Activity activity;

    public void load(Activity activity) {
        init(activity);
    }

    /**
     * @description 加载广告
     */
    public void init(Activity activity) {
        // Image width is the screen width in pixels. Express width is that width in dp: it divides
        // by density, using 1 when density is 0 or less, and adds 0.5, so 1080 px at density 3.0
        // gives 360.5.
        Log.e("TtFeedAdLoader", "init ");
        this.activity = activity;
        //step3:创建信息流广告参数，代码位按渠道选择
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(switch (com.drasabex.app.news.infostream.business.helper.ChannelHelper.getChannel()) {
                    // These three channels share one code ID. A null channel would make the String
                    // switch throw NullPointerException.
                    case "huawei", "toutiao", "baidu" -> "YOUR_TT_CODE_ID_PRIMARY";
                    case "huaweiads" -> "YOUR_TT_CODE_ID_HUAWEIADS";
                    case "oppoads" -> "YOUR_TT_CODE_ID_OPPOADS";
                    case "xiaomi" -> "YOUR_TT_CODE_ID_XIAOMI";
                    case "honorads" -> "YOUR_TT_CODE_ID_HONORADS";
                    case "xiaomiads" -> "YOUR_TT_CODE_ID_XIAOMIADS";
                    case "vivo" -> "YOUR_TT_CODE_ID_VIVO";
                    case "honor" -> "YOUR_TT_CODE_ID_HONOR";
                    case "vivoads" -> "YOUR_TT_CODE_ID_VIVOADS";
                    // Any channel not listed above falls back to this code ID.
                    default -> "YOUR_TT_CODE_ID_DEFAULT";
                })
                .setImageAcceptedSize(activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels, 0)
                .setExpressViewAcceptedSize((activity.getResources().getDisplayMetrics().widthPixels / (activity.getResources().getDisplayMetrics().density <= 0 ? 1 : activity.getResources().getDisplayMetrics().density)) + 0.5f, 0)
                .setAdCount(3)
                .build();
        //step4:创建信息流广告加载类对象，用于拉取广告
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadNativeExpressAd(mAdSlot, new TtFeedAdListener());
    }
}
