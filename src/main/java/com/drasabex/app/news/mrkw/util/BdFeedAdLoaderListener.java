package com.drasabex.app.news.mrkw.util;

import cn.vlion.ad.gromore.adapter.w41;
import cn.vlion.ad.gromore.adapter.xz0;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects Baidu express ads into the home screen's shared list; failures and no-fill are ignored.
 */
public final class BdFeedAdLoaderListener implements BaiduNativeManager.ExpressAdListener {

    @Override
    public void onNativeLoad(@w41 List<ExpressResponse> list) {
        List<ExpressResponse> albList = list;
        // A null or empty result leaves the shared list and refresh flag unchanged.
        if (albList != null && !albList.isEmpty()) {
            HomeActivityMr.Companion.getAdBDLists().addAll(albList);
            int s = HomeActivityMr.Companion.getAdBDLists().size();
            new StringBuilder().append("BAIDU_Number:").append(s);
            // The refresh flag is cleared before posting, so only the first batch after a refresh
            // request sends the event.
            if (HomeActivityMr.Companion.getRefresh()) {
                HomeActivityMr.Companion.setRefresh(false);
                EventBus eventBus = EventBus.getDefault();
                xz0 xz01 = xz0.getInstance(1557);
                eventBus.post(xz01);
            }
        }
    }

    @Override
    public void onNativeFail(int arg0, @w41 String arg1, @w41 ExpressResponse response) {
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
    public void onNoAd(int i, @w41 String s, @w41 ExpressResponse expressResponse) {

    }

}
