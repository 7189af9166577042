/*
 * Collects Baidu express ads into HomeActivityMr.pageList. Each non-empty batch is appended, the
 * new total is logged, and a set isAuditLoaded flag is cleared. Failure and no-ad callbacks only
 * log, and the video and landing-page callbacks do nothing.
 */
package com.drasabex.app.news.mrkw.util;

import android.util.Log;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr;

import java.util.List;

public final class BaiduAdCacheListener implements BaiduNativeManager.ExpressAdListener {

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // A null or empty batch leaves both the list and the flag untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        HomeActivityMr.pageList.addAll(list);
        Log.e("ADNumber", "BAIDU_Number:" + HomeActivityMr.pageList.size());
        if (!HomeActivityMr.isAuditLoaded) {
            return;
        }
        // Unlike BaiduAdLoadListener, clearing the flag here posts no event.
        HomeActivityMr.isAuditLoaded = false;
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
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onLpClosed() {
    }
}
