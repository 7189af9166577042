/*
 * Binds a feed item to a row that plays video through CpuVideoViews, and registers the row
 * container for the item's SDK callbacks. bind calls the superclass bind first. It then gives the
 * whole item to the video view, builds the click-view list and supplies a callback. That callback
 * sends ad and content events to MobclickAgent and TalkingDataSDK, opens DetailsActivity on a
 * content click and notifies the helper. The remaining SDK notifications are written to AppLogger
 * under this holder's tag.
 */
package com.drasabex.app.news.mrkw.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.drasabex.app.news.lib_base.utils.BuildHolder;
import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.ui.activity.DetailsActivity;
import com.drasabex.app.news.mrkw.ui.widget.CpuVideoViews;
import com.drasabex.app.news.mrkw.util.DetailActivityHelper;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class VideoViewHolder extends AbstractViewHolder {
    public final CpuVideoViews cpuVideoViews;
    public final ConstraintLayout container;
    public DetailActivityHelper helper;
    public String tag = "VideoViewHolder";

    public VideoViewHolder(View itemView, DetailActivityHelper helper) {
        super(itemView);
        container = itemView.findViewById(R.id.video_container);
        cpuVideoViews = itemView.findViewById(R.id.cpu_video);
        this.helper = helper;
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        // The video view takes its configuration from the whole item. The listener added after it
        // has an empty body, so it relies entirely on the listener interface's default methods.
        cpuVideoViews.setVideoConfig(data);
        cpuVideoViews.setCpuVideoStatusListener(new CpuVideoViews.CpuVideoStatusListener() {});

        List<View> clickViews = new ArrayList<View>();
        List<View> otherViews = new ArrayList<View>();
        // Unlike the picture holders, the title text is never registered as a click view. It only
        // decides whether the container is added, so a layout without a text view leaves
        // clickViews empty.
        if(textView!=null){
            clickViews.add(container);
        }
        // The container is passed both as the root view and, when it was added, as the click view.
        data.registerViewForInteraction(container, clickViews, otherViews, new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String pkg,int status) {
                // The progress shown is the SDK status plus one, and only when a progress button
                // exists.
                if(progressButton != null) {
                    progressButton.setProgress(status + 1);
                }
            }

            @Override
            public void onNotifyPerformance(String type) {
                //根据类型区分广告，和信息流
                List<Integer> contentAttributesList = data.getContentAttributesList();
                if (data.getType().equals("ad")) {
                    //广告
                    if (type.equals("CLICK")) {
                        MobclickAgent.onEvent(context, "ad_click");
                        TalkingDataSDK.onEvent(context, "广告点击", null);
                        helper.onCreate(null, BuildHolder.INSTANCE.getFLAVOR());
                        helper.onResume();
                    }

                    if (type.equals("IMPRESSION")) {
                        //广告展现
                        TalkingDataSDK.onEvent(context, "广告展现", null);
                        MobclickAgent.onEvent(context, "ad_exp");
                    }
                } else {
                    //内容曝光
                    MobclickAgent.onEvent(context, "content_exp", "内容展现");
                    TalkingDataSDK.onEvent(context, "内容展现", null);
                    //内容点击
                    if (type.equals("CLICK")) {
                        MobclickAgent.onEvent(context, "content_click", "内容点击");
                        TalkingDataSDK.onEvent(context, "内容点击", null);
                        // The detail activity receives the content click URL under "url", and only
                        // after that does the helper get onCreate with null and the build flavor,
                        // then onResume.
                        Intent intent=new Intent(context, DetailsActivity.class);
                        intent.putExtra("url",data.getContentClickUrl());
                        context.startActivity(intent);
                        helper.onCreate(null, BuildHolder.INSTANCE.getFLAVOR());
                        helper.onResume();
                    }
                }
                if (null != contentAttributesList && contentAttributesList.size() > 0) {
                    Integer s = contentAttributesList.get(0);
                }
            }

            @Override
            public void onAdDownloadWindowShow() {
                // Each of the remaining SDK notifications is only logged, with its own name, under
                // the holder's tag.
                AppLogger.log(tag,"onAdDownloadWindowShow: ");
            }

            @Override
            public void onPermissionClose() {
                AppLogger.log(tag,"onPermissionClose: ");
            }

            @Override
            public void onPermissionShow() {
                AppLogger.log(tag,"onPermissionShow: ");
            }

            @Override
            public void onPrivacyClick() {
                AppLogger.log(tag,"onPrivacyClick: ");
            }

            @Override
            public void onPrivacyLpClose() {
                AppLogger.log(tag,"onPrivacyLpClose: ");
            }
        });

    }
}
