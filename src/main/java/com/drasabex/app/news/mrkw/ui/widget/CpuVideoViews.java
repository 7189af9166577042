/*
 * Shows a Baidu portrait video in a RelativeLayout that the video view fills. Every constructor
 * leads to the three-argument one, which builds, configures and adds the video view straight away.
 * So videoView is already set before any caller can pass ad data through setVideoConfig.
 */
package com.drasabex.app.news.mrkw.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * 百青藤竖视频
 */
public class CpuVideoViews extends RelativeLayout {


    public FeedPortraitVideoView videoView;//竖视频View
    public CpuVideoStatusListener listener;


    public CpuVideoViews(Context context) {
        this(context, null);
    }

    public CpuVideoViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpuVideoViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built in the constructor rather than from XML, so inflated and code-created instances
        // both get the player.
        initVideoView();
    }

    public final void initVideoView() {
        videoView = new FeedPortraitVideoView(getContext());
        //系统静音全局设置
        videoView.systemSetVideoMute(true);
        videoView.setProgressBarColor(Color.WHITE);
        videoView.setProgressHeightInDp(1);
        videoView.setProgressBackgroundColor(Color.BLACK);
        videoView.setVideoMute(false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes makes the player take the whole area of this layout.
        addView(videoView, layoutParams);
    }

    public void setVideoConfig(IBasicCPUData videoConfig) {
        // The field is public and can be set to null from outside, so the data is dropped rather
        // than throwing.
        if (videoView != null)
            videoView.setAdData(videoConfig);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCpuVideoStatusListener(CpuVideoStatusListener listener) {
        // Replaces any earlier listener; passing null clears it.
        this.listener = listener;
    }


    /**
     * Declares no methods.
     */
    public interface CpuVideoStatusListener {

    }
}
