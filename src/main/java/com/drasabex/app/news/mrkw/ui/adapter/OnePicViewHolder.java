/*
 * Binds one feed item, either an ad or content, to a row with a single thumbnail and registers the
 * row with that item so that its SDK callbacks drive analytics and navigation. bind calls the
 * superclass bind first, and only after that reads the inherited fields context, textView,
 * progressButton, adImageUrls and contentImageUrls. The callback object built inside bind captures
 * data. It reports clicks and impressions to MobclickAgent and TalkingDataSDK, and on a content
 * click it opens DetailsActivity with the item's click URL. The helper given to the constructor is
 * called on every ad or content click.
 */
package com.drasabex.app.news.mrkw.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;
import com.drasabex.app.news.lib_base.utils.BuildHolder;
import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.ui.activity.DetailsActivity;
import com.drasabex.app.news.mrkw.util.DetailActivityHelper;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OnePicViewHolder extends AbstractViewHolder {

    public final ImageView thumbnail;
    public final LinearLayout container;

    public String tag = "OnePicViewHolder";
    public DetailActivityHelper helper;

    public OnePicViewHolder(View itemView, DetailActivityHelper helper) {
        super(itemView);
        container = itemView.findViewById(R.id.native_1img_container);
        thumbnail = itemView.findViewById(R.id.thumbnails);
        this.helper = helper;
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        //先判断广告还是内容
        if (data.getType().equals("ad")) {
            // An ad row shows only the first ad image URL, even when the item carries more.
            Glide.with(context).load(adImageUrls.get(0)).into(thumbnail);
        } else {
            // A content item without pictures also takes this row; its thumbnail is cleared.
            Glide.with(context).load(contentImageUrls.isEmpty() ? null : contentImageUrls.get(0)).into(thumbnail);
        }

        // clickViews holds the views whose taps the SDK should treat as clicks: the title text
        // when the layout has one, then the whole container. otherViews is passed empty.
        List<View> clickViews = new ArrayList<View>();
        List<View> otherViews = new ArrayList<View>();
        if (textView != null) {
            clickViews.add(textView);
        }
        clickViews.add(container);

        //注册可点击的视图及状态回调
        data.registerViewForInteraction(container, clickViews, otherViews, new IBasicCPUData.CpuNativeStatusCB() {
            // The SDK status is shifted up by one before it is shown, so a status of 0 sets a
            // progress of 1. When the layout has no progress button, nothing happens.
            @Override
            public void onAdStatusChanged(String pkg,int status) {
                if(progressButton != null) {
                    progressButton.setProgress(status + 1);
                }
            }

            // For ads, only the CLICK and IMPRESSION types do anything. For content, every call
            // logs a content exposure whatever its type, and a CLICK also logs a click and opens
            // the detail page.
            @Override
            public void onNotifyPerformance(String type) {
                //根据类型区分广告，和信息流
                if (data.getType().equals("ad")) {
                    //广告
                    if (type.equals("CLICK")) {
                        MobclickAgent.onEvent(context, "ad_click");
                        TalkingDataSDK.onEvent(context, "广告点击", null);
                        // On an ad click the helper first gets onCreate with a null first argument
                        // and the build flavor, then onResume, in that order.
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
                        // For content the helper is notified before the detail activity starts,
                        // which is the reverse of the order in the three-picture and video
                        // holders.
                        helper.onCreate(null, BuildHolder.INSTANCE.getFLAVOR());
                        helper.onResume();
                        // The detail screen receives the item's content click URL under the extra
                        // key "url".
                        Intent intent=new Intent(context, DetailsActivity.class);
                        intent.putExtra("url",data.getContentClickUrl());
                        context.startActivity(intent);
                    }
                }
                List<Integer> contentAttributesList = data.getContentAttributesList();
                if (null != contentAttributesList && contentAttributesList.size() > 0) {
                    Integer s = contentAttributesList.get(0);
                }
            }

            // The download-window, permission and privacy callbacks are implemented as no-ops in
            // this holder.
            @Override
            public void onAdDownloadWindowShow() {
            }

            @Override
            public void onPermissionClose() {
            }

            @Override
            public void onPermissionShow() {
            }

            @Override
            public void onPrivacyClick() {
            }

            @Override
            public void onPrivacyLpClose() {
            }
        });
    }
}
