/*
 * Receives Baidu express-ad results and appends each non-empty batch to the static
 * HomeActivityMr.itemList. If HomeActivityMr.isAuditLoaded is true at that moment, it clears the
 * flag and posts a MessageWrap with code 1557 on the default EventBus. Every failure and other
 * callback is empty, so a failure adds nothing to the list and posts nothing.
 */
package com.drasabex.app.news.mrkw.util;

import org.jetbrains.annotations.Nullable;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap;
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class BdFeedAdLoaderListener implements BaiduNativeManager.ExpressAdListener {

    @Override
    public void onNativeLoad(@Nullable List<ExpressResponse> list) {
        List<ExpressResponse> albList = list;
        if (albList != null && !albList.isEmpty()) {
            HomeActivityMr.itemList.addAll(albList);
            int s = HomeActivityMr.itemList.size();
            new StringBuilder().append("BAIDU_Number:").append(s);
            // The flag is cleared before posting. Later batches then only append to the list, with
            // no further event until something sets the flag again.
            if (HomeActivityMr.isAuditLoaded) {
                HomeActivityMr.isAuditLoaded = false;
                EventBus eventBus = EventBus.getDefault();
                MessageWrap xz01 = MessageWrap.getInstance(1557);
                eventBus.post(xz01);
            }
        }
    }

    @Override
    public void onNativeFail(int arg0, @Nullable String arg1, @Nullable ExpressResponse response) {
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onNoAd(int i, @Nullable String s, @Nullable ExpressResponse expressResponse) {

    }

}
