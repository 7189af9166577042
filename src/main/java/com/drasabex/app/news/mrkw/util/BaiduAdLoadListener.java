/*
 * Appends each non-empty batch of Baidu express ads to HomeActivityMr.itemList and logs the new
 * size. If isAuditLoaded is set, it clears the flag and posts MessageWrap 1557 on the default
 * EventBus. The other callbacks only log or do nothing.
 */
package com.drasabex.app.news.mrkw.util;

import android.util.Log;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap;
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr;

import java.util.List;

public final class BaiduAdLoadListener implements BaiduNativeManager.ExpressAdListener {
    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        HomeActivityMr.itemList.addAll(list);
        Log.e("ADNumber", "BAIDU_Number:" + HomeActivityMr.itemList.size());

        if (!HomeActivityMr.isAuditLoaded) {
            return;
        }
        // The flag is cleared before the post, so only the first batch after the flag is set sends
        // the event. Later batches just append.
        HomeActivityMr.isAuditLoaded = false;
        org.greenrobot.eventbus.EventBus.getDefault().post(MessageWrap.getInstance(1557));
    }

    @Override
    public void onNativeFail(int i, String s, ExpressResponse expressResponse) {
        Log.e("", "onNativeFail: ");
    }

    @Override
    public void onNoAd(int i, String s, ExpressResponse expressResponse) {
        Log.e("", "onNativeFail: ");
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onLpClosed() {
    }
}
