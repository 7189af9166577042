/*
 * Holder for the default content row. It looks up the title, source, time and image views once
 * when it is created. setTextViewText then writes the three strings and starts a Glide load of the
 * image URL into the image view.
 */
package com.drasabex.app.news.mrkw.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasabex.app.news.mrkw.MrkwApp;
import com.drasabex.app.news.mrkw.R;

public  class MyViewHolder extends RecyclerView.ViewHolder {
    private TextView title_tv;//标题
    private ImageView pic_iv;//图片
    private TextView time_tv;
    private TextView from_tv;
    public MyViewHolder(View view) {
        super(view);
        title_tv = view.findViewById(R.id.textItem);
        from_tv= view.findViewById(R.id.from);
        time_tv= view.findViewById(R.id.time);
        pic_iv= view.findViewById(R.id.imgItem);
    }
    public void setTextViewText(String title,String from,String time,String pic) {
        //设置控件的显示内容
        title_tv.setText(title);
        from_tv.setText(from);
        time_tv.setText(time);
        // Calling into() on the same ImageView again replaces the earlier request, so a recycled
        // row never shows a stale image.
        Glide.with(MrkwApp.getContext()).load(pic).into(pic_iv);
    }
}
