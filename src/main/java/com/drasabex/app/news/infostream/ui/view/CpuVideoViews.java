/*
 * Wraps the SDK's FeedPortraitVideoView in a RelativeLayout that it fills completely, muted and
 * with its progress bar hidden; setVideoConfig hands it the content item to play.
 */
package com.drasabex.app.news.infostream.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.IBasicCPUData;

public class CpuVideoViews extends RelativeLayout {

    private FeedPortraitVideoView videoView; // CPU的视频播放
    private CpuVideoStatusListener cpuVideoStatusListener;

    /**
     * This is the constructor LayoutInflater calls when the view is declared in XML; it delegates
     * with a zero default style.
     */
    public CpuVideoViews(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpuVideoViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * Runs from both constructors, so videoView exists before setVideoConfig can be called, and
     * the null check there passes for views built this way.
     */
    private void initVideoView() {
        videoView = new FeedPortraitVideoView(getContext());
        videoView.setVideoMute(true);
        videoView.setProgressBarColor(Color.WHITE);
        videoView.setShowProgress(false);
        videoView.setProgressHeightInDp(1);
        videoView.setProgressBackgroundColor(Color.BLACK);
        LayoutParams fl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(videoView, fl);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCpuVideoStatusListener(CpuVideoStatusListener cpuVideoStatusListener) {
        this.cpuVideoStatusListener = cpuVideoStatusListener;
    }

    public void setVideoConfig(IBasicCPUData adData) {
        if (videoView != null) {
            videoView.setAdData(adData); // 设置播放视频
        }
    }

    public interface CpuVideoStatusListener {

    }
}
