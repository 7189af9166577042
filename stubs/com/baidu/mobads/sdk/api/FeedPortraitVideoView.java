// Stand-in for the Baidu mobads SDK (not served): plays a feed item's video (vUrl) in a VideoView with an optional
// progress line at the bottom.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

public class FeedPortraitVideoView extends FrameLayout {
    static boolean systemMute;
    final VideoView video;
    final ProgressBar progress;
    boolean mute;

    public FeedPortraitVideoView(Context context) {
        super(context);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        // The bar's maximum is set, but its progress never advances during playback, unlike the
        // SDK's progress line, which follows the video.
        video.setOnPreparedListener(mp -> { float v = mute || systemMute ? 0f : 1f; mp.setVolume(v, v); progress.setMax(mp.getDuration()); });
    }

    public void systemSetVideoMute(boolean mute) { systemMute = mute; }
    public void setVideoMute(boolean mute) { this.mute = mute; }
    public void setShowProgress(boolean show) { progress.setVisibility(show ? VISIBLE : GONE); }
    public void setProgressBarColor(int color) { progress.getProgressDrawable().setTint(color); }
    public void setProgressBackgroundColor(int color) { progress.setBackgroundColor(color); }
    public void setProgressHeightInDp(int dp) {
        progress.getLayoutParams().height = Math.max(1, Math.round(dp * getResources().getDisplayMetrics().density));
        progress.requestLayout();
    }

    public void setAdData(IBasicCPUData data) {
        if (data.getVUrl() != null) { video.setVideoPath(data.getVUrl()); video.start(); }
    }
}
