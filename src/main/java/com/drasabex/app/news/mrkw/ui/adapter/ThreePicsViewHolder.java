/*
 * Binds one feed item, either an ad or content, to a row with three images and registers the row
 * for the item's SDK callbacks. bind calls the superclass bind first, then fills the three image
 * views from the inherited URL lists. It then builds the click-view list and hands both the list
 * and a callback object to the item. The callback logs ad clicks and impressions, and content
 * exposures and clicks, to MobclickAgent and TalkingDataSDK. A content click also opens
 * DetailsActivity before it notifies the helper.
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

public class ThreePicsViewHolder extends AbstractViewHolder {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final LinearLayout container;

    public DetailActivityHelper helper;
    public String tag = "ThreePicsViewHolder";
    public ThreePicsViewHolder(View itemView, DetailActivityHelper helper) {
        super(itemView);
        container = itemView.findViewById(R.id.native_3img_container);
        firstImage = itemView.findViewById(R.id.first_image);
        secondImage = itemView.findViewById(R.id.second_image);
        thirdImage = itemView.findViewById(R.id.third_image);
        this.helper = helper;
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        //先判断广告还是内容

        if (data.getType().equals("ad")) {
            // Ad images go to the first, second and third views in the order of indices 0, 1 and
            // 2. The list needs at least three entries, otherwise get throws
            // IndexOutOfBoundsException.
            Glide.with(context).load(adImageUrls.get(0)).into(firstImage);
            Glide.with(context).load(adImageUrls.get(1)).into(secondImage);
            Glide.with(context).load(adImageUrls.get(2)).into(thirdImage);
        } else {
            // The content branch has the same three-entry precondition. Unlike the single-picture
            // holder, it has no fallback for an empty list.
            Glide.with(context).load(contentImageUrls.get(0)).into(firstImage);
            Glide.with(context).load(contentImageUrls.get(1)).into(secondImage);
            Glide.with(context).load(contentImageUrls.get(2)).into(thirdImage);
        }
        // The title text, when present, and the container are both registered as click views, and
        // otherViews stays empty.
        List<View> clickViews = new ArrayList<View>();
        List<View> otherViews = new ArrayList<View>();
        if (textView != null) {
            clickViews.add(textView);
        }
        clickViews.add(container);

        //注册可点击的视图及状态回调
        data.registerViewForInteraction(container, clickViews, otherViews, new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String pkg,int status) {
                // The SDK status plus one becomes the progress, so status 2 shows 3. Nothing
                // happens when the layout has no progress button.
                if(progressButton != null) {
                    progressButton.setProgress(status + 1);
                }
            }

            // For ads, types other than CLICK and IMPRESSION are ignored. For content, the
            // exposure events are sent on every call before the CLICK check.
            @Override
            public void onNotifyPerformance(String type) {
                //根据类型区分广告，和信息流
                if (data.getType().equals("ad")) {
                    //广告
                    if (type.equals("CLICK")) {
                        // An ad click only logs the click and notifies the helper, so no detail
                        // activity is started for ads.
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
                        // Here the detail activity is started first. The helper then gets onCreate
                        // with null and the build flavor, followed by onResume.
                        Intent intent=new Intent(context, DetailsActivity.class);
                        intent.putExtra("url",data.getContentClickUrl());
                        context.startActivity(intent);

                        helper.onCreate(null, BuildHolder.INSTANCE.getFLAVOR());
                        helper.onResume();
                    }
                }
                List<Integer> contentAttributesList = data.getContentAttributesList();
                if (null != contentAttributesList && contentAttributesList.size() > 0) {
                    Integer s = contentAttributesList.get(0);
                }
            }

            // The download-window, permission and privacy callbacks do nothing in this holder.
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
