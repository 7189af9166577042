// Stand-in for the Baidu mobads SDK (not served): one content-feed item (news, video or ad).
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public interface IBasicCPUData {
    String getType();
    void markDislike(String[] reasons);
    JSONArray getDislikeReasons();
    List<String> getImageUrls();
    List<String> getSmallImageUrls();
    String getTitle();
    String getDesc();
    String getIconUrl();
    String getBrandName();
    int getActionType();
    String getAppVersion();
    String getAppPrivacyUrl();
    String getAppPublisher();
    String getAppPermissionUrl();
    String getAppPackageName();
    String getAdLogoUrl();
    String getBaiduLogoUrl();
    String getImage();
    String getVUrl();
    String getLabel();
    String getContentClickUrl();
    int getPresentationType();
    int getAdHeight();
    int getAdWidth();
    boolean isNeedDownloadApp();
    int getDownloadStatus();
    void pauseAppDownload();
    /**
     * This default does nothing, so the download keeps running unless an item overrides it,
     * whereas the SDK cancels it.
     */
    default void cancelAppDownload() {}
    boolean isCanGoLp();
    int getAttribute();
    int getReadCounts();
    int getPlayCounts();
    int getCommentCounts();
    double getScore();
    int getDuration();
    List<Integer> getContentAttributesList();
    JSONObject getExtra();
    String getAuthor();
    String getUpdateTime();
    boolean isTop();
    boolean isAutoplay();
    int getStyleTypeCpu();
    String getChannelId();
    String getChannelName();
    String getThumbUrl();
    int getThumbWidth();
    int getThumbHeight();
    long getCtime();
    String getHotWord();
    long getHotId();
    /**
     * This default does nothing: unless an item overrides it, no clicks or impressions are
     * registered, unlike the SDK's items.
     */
    default void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB cb) {}
    void clickHotItem(View view);
    void setStatusListener(CpuNativeStatusCB cb);
    void handleCreativeView(View view);
    void handleDislikeClick(View view, int type);
    void handleClick(View view, Object... params);
    void onImpression(View view);

    interface CpuNativeStatusCB {
        default void onAdStatusChanged(String pkg, int status) {}
        default void onNotifyPerformance(String act) {}
        default void onAdDownloadWindowShow() {}
        default void onPermissionClose() {}
        default void onPermissionShow() {}
        default void onPrivacyClick() {}
        default void onPrivacyLpClose() {}
    }
}
