/*
 * Adapts a list of content items to a ListView with three row layouts. getItemViewType picks the
 * layout, and getView inflates it once per recycled row and keeps the matching holder as the row's
 * tag. It then binds the item and applies the current colours and text size. The items list is the
 * caller's own object, and setTextStyle is the only way to change the look after construction.
 */
package com.drasabex.app.news.mrkw.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.util.DetailActivityHelper;

import java.util.List;

/**
 * CommondFragment's content list: the fragment's own list of items, each shown in the row holder of
 * its kind (video, three pictures, one picture), as RecommendChannelActivity's ChannelAdapter does.
 */
public class NewsListAdapter2 extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<IBasicCPUData> items;
    private final DetailActivityHelper detailHelper;
    private int bgColor = Color.WHITE;
    /**
     * Defaults until setTextStyle is called: white rows and title size 23.
     */
    private int textSize = 23;

    public NewsListAdapter2(Activity activity, List<IBasicCPUData> items, DetailActivityHelper detailHelper) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
        this.detailHelper = detailHelper;
    }

    /** Row background and title size; the rows are drawn again with them. */
    public void setTextStyle(int bgColor, int textSize) {
        this.bgColor = bgColor;
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 2), since ListView hands back a
        // convertView only for a row of the same type.
        return 3;
    }

    /** 1 video, 0 three or more pictures, 2 one picture; anything else also uses the one-picture row. */
    @Override
    public int getItemViewType(int position) {
        IBasicCPUData data = getItem(position);
        List<String> imgUrls = data.getImageUrls();
        List<String> smallImgUrls = data.getSmallImageUrls();
        // The video rule comes first, so an ad with a video link is a video row even when it has
        // three pictures.
        if (data.getType().equals("video") || (data.getType().equals("ad") && !TextUtils.isEmpty(data.getVUrl()))) {
            return 1;
        }
        // Either list alone decides: 0 small and 3 large pictures gives 0, and a null list counts
        // as no match.
        if ((smallImgUrls != null && smallImgUrls.size() >= 3) || (imgUrls != null && imgUrls.size() >= 3)) {
            return 0;
        } else if ((smallImgUrls != null && smallImgUrls.size() == 1) || (imgUrls != null && imgUrls.size() == 1)) {
            return 2;
        }
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        AbstractViewHolder viewHolder;
        if (rowView == null) {
            switch (getItemViewType(position)) {
                case 0:
                    rowView = inflater.inflate(R.layout.multi_image_item, parent, false);
                    viewHolder = new ThreePicsViewHolder(rowView, detailHelper);
                    break;
                case 1:
                    rowView = inflater.inflate(R.layout.video_item, parent, false);
                    viewHolder = new VideoViewHolder(rowView, detailHelper);
                    break;
                case 2:
                    rowView = inflater.inflate(R.layout.one_image_item, parent, false);
                    viewHolder = new OnePicViewHolder(rowView, detailHelper);
                    break;
                default:
                    throw new IllegalStateException("数据与布局不匹配");
            }
            // The holder is kept on the row as its tag, so a recycled row skips both the inflation
            // and the view lookups.
            rowView.setTag(viewHolder);
        } else {
            // The cast holds because ListView passes back only a row of the same view type, which
            // was tagged with that type's holder.
            viewHolder = (AbstractViewHolder) rowView.getTag();
        }
        viewHolder.bind(getItem(position), position);
        // Style is applied after binding on every draw, so a recycled row never keeps an older
        // background or text size.
        viewHolder.applyStyle(bgColor, textSize);
        return rowView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IBasicCPUData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
