/*
 * Feeds a RecyclerView from a list of IBasicCPUData items plus one extra footer row at the end.
 * getItemViewType maps each item's type string ("ad", "news", "hotkey", "video", or anything else)
 * to a view type. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * copies title, author, update time or icon URL into that holder. Every non-footer row uses the
 * adapter as its click listener and stores its position as the view tag, so onClick can pass
 * clicks on to the registered OnItemClickListener with that position.
 */
package com.drasabex.app.news.mrkw.ui.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;
import com.drasabex.app.news.mrkw.MrkwApp;
import com.drasabex.app.news.mrkw.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * the caller makes to that list appear after a notify call.
     */
    private List<IBasicCPUData> mIBasicCPUData=new ArrayList<IBasicCPUData>();
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    /**
     * onBindViewHolder compares view types against the literals 0, 2, 3, 4 and 5 rather than these
     * names, so changing a value here means changing the matching literal there.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_AD = 2;
    private static final int TOP_CONTENT =3;
    private static final int REBANG_CONTENT =4;
    private static final int VEDIO_CONTENT=5;
    /**
     * The list is kept by reference, not copied.
     */
    public MyAdapter(Context context, List<IBasicCPUData> list, OnLoadMoreListener onLoadMoreListener) {
        this.context = context;
        this.mIBasicCPUData = list;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * May stay unset; onClick checks for null and then ignores clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void onClick(View v) {
        // The tag is the position written by onBindViewHolder, so it reflects the row's position
        // when it was last bound.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClik(v, (Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is checked first and gets no click listener, so its view never reaches
        // onClick without a tag.
        if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(context).inflate(R.layout.activity_main_foot, parent, false);
            return new FootViewHolder(footer);
        } else if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_main_ad, parent, false);
            view.setOnClickListener(this);
            return new AdViewHolder(view);
        } else if (viewType == TOP_CONTENT) {
            View hosttopview = LayoutInflater.from(context).inflate(R.layout.activity_main_item, parent, false);
            hosttopview.setOnClickListener(this);
            return new TopViewHolder(hosttopview);
        } else if (viewType == REBANG_CONTENT) {
            View hostview = LayoutInflater.from(context).inflate(R.layout.activity_main_hot, parent, false);
            hostview.setOnClickListener(this);
            return new RebangViewHolder(hostview);
        } else if (viewType == VEDIO_CONTENT) {
            View vedioview = LayoutInflater.from(context).inflate(R.layout.activity_main_vedio, parent, false);
            vedioview.setOnClickListener(this);
            return new VedioViewHolder(vedioview);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_main_item_1, parent, false);
            view.setOnClickListener(this);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each check handles one view type. The footer (type 1) matches none, so nothing is bound
        // for it. Each branch also sets the position tag that onClick reads.
        if(getItemViewType(position)==2){
            ((AdViewHolder)holder).setTextViewText(mIBasicCPUData.get(position).getTitle());
            holder.itemView.setTag(position);
        }
        // For a "news" item, the tag text is "置顶" when isTop() is true and an empty string
        // otherwise, followed by the author as the source.
        if(getItemViewType(position)==3){
            ((TopViewHolder)holder).setTextViewText(mIBasicCPUData.get(position).getTitle(),mIBasicCPUData.get(position).isTop()?"置顶":"",mIBasicCPUData.get(position).getAuthor());
            holder.itemView.setTag(position);
        }
        if(getItemViewType(position)==4){
            ((RebangViewHolder)holder).setTextViewText(mIBasicCPUData.get(position).getTitle());
            holder.itemView.setTag(position);
        }
        if(getItemViewType(position)==5){
            ((VedioViewHolder)holder).setTextViewText(mIBasicCPUData.get(position).getTitle(),mIBasicCPUData.get(position).getAuthor(),mIBasicCPUData.get(position).getUpdateTime(),mIBasicCPUData.get(position).getIconUrl());
            holder.itemView.setTag(position);
        }
        // Reached for any item whose type string is not one of the four matched ones, including a
        // null type.
        if(getItemViewType(position)==0){
            ((MyViewHolder)holder).setTextViewText(mIBasicCPUData.get(position).getTitle(),mIBasicCPUData.get(position).getAuthor(),mIBasicCPUData.get(position).getUpdateTime(),mIBasicCPUData.get(position).getIconUrl());
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, getItemCount is 4 and position 3 returns the footer. The position < size
        // guards keep get() from reading past the end of the list.
        if (position == mIBasicCPUData.size()) {
            //位置等于数据长度就是 页脚 类型
            return TYPE_FOOTER;
        }
        // The equals call is made on the literal, so a null type string safely falls through to
        // TYPE_CONTENT.
        if (position < mIBasicCPUData.size() && "ad".equals(mIBasicCPUData.get(position).getType())) {
            return TYPE_AD;
        }
        if (position < mIBasicCPUData.size() && "news".equals(mIBasicCPUData.get(position).getType())) {
            return TOP_CONTENT;
        }
        if (position < mIBasicCPUData.size() && "hotkey".equals(mIBasicCPUData.get(position).getType())) {
            return REBANG_CONTENT;
        }
        if (position < mIBasicCPUData.size() && "video".equals(mIBasicCPUData.get(position).getType())) {
            return VEDIO_CONTENT;
        }
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty list still shows one row: the footer alone.
        return mIBasicCPUData.size() + 1;
    }

    /**
     * Needs a layout that contains the textItem, tag and from ids.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView title_tv;//标题
        private TextView tag_tv;
        private TextView from_tv;

        public TopViewHolder(View view) {
            super(view);
            title_tv = view.findViewById(R.id.textItem);
            tag_tv= view.findViewById(R.id.tag);
            from_tv= view.findViewById(R.id.from);
        }

        /**
         * Setting tag to an empty string clears a label left over when a recycled view is reused
         * for a non-top item.
         */
        public void setTextViewText(String title,String tag,String from) {
            //设置控件的显示内容
            title_tv.setText(title);
            tag_tv.setText(tag);
            from_tv.setText(from);
        }
    }
    public class RebangViewHolder extends RecyclerView.ViewHolder {
        private TextView title_tv;//标题

        public RebangViewHolder(View view) {
            super(view);
            title_tv = view.findViewById(R.id.textItem);
        }

        public void setTextViewText(String title) {
            //设置控件的显示内容
            title_tv.setText(title);
        }
    }
    /**
     * Looks up the title, source and image views. The image is loaded from a URL and is not
     * shipped with the app.
     */
    public class VedioViewHolder extends RecyclerView.ViewHolder {
        private TextView title_tv;//标题
        private ImageView pic_iv;//图片
        private TextView time_tv;
        private TextView from_tv;

        public VedioViewHolder(View view) {
            super(view);
            title_tv = view.findViewById(R.id.textItem);
            from_tv= view.findViewById(R.id.from);
            pic_iv= view.findViewById(R.id.imgItem);
        }

        public void setTextViewText(String title,String from,String time,String pic) {
            //设置控件的显示内容
            title_tv.setText(title);
            from_tv.setText(from);
            // Glide loads the URL asynchronously using the application context, so the request is
            // not tied to an activity's lifecycle.
            Glide.with(MrkwApp.getContext()).load(pic).into(pic_iv);
        }
    }
    /**
     * Shows only the title of an "ad" item, in the view with id adview.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;//标题

        public AdViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.adview);
        }

        public void setTextViewText(String title) {
            //设置控件的显示内容
            textView.setText(title);
        }
    }

    /**
     * Holds the progress bar of the trailing footer row; onBindViewHolder writes nothing to it.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        ContentLoadingProgressBar contentLoadingProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            contentLoadingProgressBar = itemView.findViewById(R.id.pb_progress);
        }
    }

    /**
     * Plain value holder with three constructors for different row shapes. Any field a constructor
     * does not set stays null, and type stays 0 unless it is given.
     */
    public static class Bean {
        private String title;
        private int type;
        private String time;
        private String pic;
        private String from;
        private String tag;

        public String getTag() {
            return tag;
        }

        public String getFrom() {
            return from;
        }

        public String getPic() {
            return pic;
        }

        public String getTime() {
            return time;
        }

        public Bean(String title, int type) {
            this.type = type;
            this.title = title;

        }
        public Bean(String title, int type,String tag,String from) {
            this.type = type;
            this.title = title;
            this.from=from;
            this.tag=tag;
        }
        public Bean(String title, int type,String from,String time,String pic) {
            this.type = type;
            this.title = title;
            this.from=from;
            this.time=time;
            this.pic=pic;

        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The position passed here comes from the view tag set when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClik(View view, int position);
    }
}
