// Stand-in for the Baidu mobads SDK (not served): a feed item read from the feed source (see CpuFeed); fields named like the getters.
package com.baidu.mobads.sdk.api;

import android.view.View;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class CPUData implements IBasicCPUData {
    String type, title, desc, author, iconUrl, thumbUrl, image, vUrl, contentClickUrl, updateTime, channelId, channelName, hotWord, label;
    List<String> imageUrls, smallImageUrls;
    List<Integer> contentAttributesList;
    int duration, readCounts, playCounts, commentCounts, thumbWidth, thumbHeight;
    long ctime, hotId;
    @SerializedName(value = "isTop", alternate = "top") boolean top;
    transient CpuNativeStatusCB cb;
    transient String[] dislike;

    static <T> List<T> list(List<T> l) { return l == null ? new ArrayList<>() : l; }

    /**
     * Every click method here only reports CLICK to the status callback, unlike the SDK, where a
     * click also opens the item's landing page.
     */
    void perform(String act) { if (cb != null) cb.onNotifyPerformance(act); }

    @Override public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB cb) {
        this.cb = cb;
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(x -> perform("CLICK"));
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(x -> perform("CLICK"));
        perform("IMPRESSION");
    }
    @Override public void setStatusListener(CpuNativeStatusCB cb) { this.cb = cb; }
    @Override public void clickHotItem(View view) { perform("CLICK"); }
    @Override public void handleCreativeView(View view) { perform("CLICK"); }
    @Override public void handleClick(View view, Object... params) { perform("CLICK"); }
    @Override public void onImpression(View view) { perform("IMPRESSION"); }
    @Override public void handleDislikeClick(View view, int type) { dislike = new String[] {String.valueOf(type)}; }
    @Override public void markDislike(String[] reasons) { dislike = reasons; }
    /**
     * Dislike reasons and extra are always empty here, while the SDK returns them from the ad
     * data.
     */
    @Override public JSONArray getDislikeReasons() { return new JSONArray(); }
    @Override public String getType() { return type; }
    @Override public List<String> getImageUrls() { return imageUrls = list(imageUrls); }
    @Override public List<String> getSmallImageUrls() { return smallImageUrls = list(smallImageUrls); }
    @Override public List<Integer> getContentAttributesList() { return contentAttributesList = list(contentAttributesList); }
    @Override public String getTitle() { return title; }
    @Override public String getDesc() { return desc; }
    @Override public String getIconUrl() { return iconUrl; }
    @Override public String getBrandName() { return author; }
    /**
     * App download details are fixed here: action type 0, empty app strings, no download and
     * status -1. The SDK fills them for ads.
     */
    @Override public int getActionType() { return 0; }
    @Override public String getAppVersion() { return ""; }
    @Override public String getAppPrivacyUrl() { return ""; }
    @Override public String getAppPublisher() { return ""; }
    @Override public String getAppPermissionUrl() { return ""; }
    @Override public String getAppPackageName() { return ""; }
    @Override public String getAdLogoUrl() { return ""; }
    @Override public String getBaiduLogoUrl() { return ""; }
    @Override public String getImage() { return image; }
    @Override public String getVUrl() { return vUrl; }
    @Override public String getLabel() { return label; }
    @Override public String getContentClickUrl() { return contentClickUrl; }
    @Override public int getPresentationType() { return 0; }
    @Override public int getAdHeight() { return thumbHeight; }
    @Override public int getAdWidth() { return thumbWidth; }
    @Override public boolean isNeedDownloadApp() { return false; }
    @Override public int getDownloadStatus() { return -1; }
    @Override public void pauseAppDownload() {}
    @Override public boolean isCanGoLp() { return contentClickUrl != null; }
    @Override public int getAttribute() { return 0; }
    @Override public int getReadCounts() { return readCounts; }
    @Override public int getPlayCounts() { return playCounts; }
    @Override public int getCommentCounts() { return commentCounts; }
    @Override public double getScore() { return 0; }
    @Override public int getDuration() { return duration; }
    @Override public JSONObject getExtra() { return new JSONObject(); }
    @Override public String getAuthor() { return author; }
    @Override public String getUpdateTime() { return updateTime; }
    @Override public boolean isTop() { return top; }
    @Override public boolean isAutoplay() { return false; }
    @Override public int getStyleTypeCpu() { return 0; }
    @Override public String getChannelId() { return channelId; }
    @Override public String getChannelName() { return channelName; }
    @Override public String getThumbUrl() { return thumbUrl; }
    @Override public int getThumbWidth() { return thumbWidth; }
    @Override public int getThumbHeight() { return thumbHeight; }
    @Override public long getCtime() { return ctime; }
    @Override public String getHotWord() { return hotWord; }
    @Override public long getHotId() { return hotId; }
}
