/*
 * Starts one Baidu express feed-ad request each time init is called with an activity. It returns
 * early when the stored audit-mode flag is true. Otherwise it picks a placement ID from the app's
 * distribution channel and creates a BaiduNativeManager for it. It then asks the manager to load
 * ads, and the results go to a new BdFeedAdLoaderListener.
 */
package com.drasabex.app.news.mrkw.util;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.drasabex.app.news.infostream.business.helper.ChannelHelper;
import com.baidu.mobads.sdk.api.RequestParameters;

import kotlin.jvm.internal.Intrinsics;

public final class BdFeedAdLoader {
    /**
     * 百度流量广告加载
     */
    @Nullable
    private BaiduNativeManager mBaiduNativeManager;

    private final void loadBaiduExpressAd() {
        RequestParameters mExpressRequestParameters = new RequestParameters.Builder().
                downloadAppConfirmPolicy(2)
                .build();
        // Each request gets a new listener, which appends the returned ads to HomeActivityMr's
        // shared static list.
        BdFeedAdLoaderListener management = new BdFeedAdLoaderListener();
        BaiduNativeManager baiduNativeManager = mBaiduNativeManager;
        if (baiduNativeManager != null) {
            baiduNativeManager.loadExpressAd(mExpressRequestParameters, management);
        }
    }

    public final void init(@NotNull Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        //1.初始化百度广告配置
        if (MrSharedPreferenceUtil.Companion.getInstance().getBoolean("KEY_AUDIT_MODE", false)) {
            return;
        }
        // This placement is used when the channel is null or matches none of the cases below.
        // Several channels map to the same ID.
        String posID = "9505759";

        String chanel = ChannelHelper.getChannel();
        if (chanel != null) {
            switch (chanel) {
                case "toutiao":
                    posID = "9505763";
                    break;
                case "vivoads":
                    posID = "9505760";
                    break;
                case "xiaomi":
                    posID = "9505761";
                    break;
                case "xiaomiads":
                    posID = "9505762";
                    break;
                case "oppo":
                    posID = "9505756";
                    break;
                case "oppoads":
                    posID = "9505758";
                    break;
                case "huawei":
                case "huaweiads":
                    posID = "9505763";
                    break;
                case "honor":
                    posID = "17147916";
                    break;
                case "honorads":
                    posID = "17147917";
                    break;
                case "baidu":
                    posID = "9505763";
                    break;
            }
        }

        // Each call replaces any earlier manager before a new request is sent.
        mBaiduNativeManager = new BaiduNativeManager(context, posID);
        loadBaiduExpressAd();
    }

}
