/*
 * Shared row holder of NewsListAdapter2. The constructor looks up the title and download button
 * once, bind stores the item's picture lists in public fields, and applyStyle paints the row; the
 * adapter calls bind before applyStyle on every draw.
 */
package com.drasabex.app.news.mrkw.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.drasabex.app.news.infostream.ui.view.CustomProgressButton;
import com.drasabex.app.news.mrkw.R;

import java.util.List;

/**
 * Base of the content-list row holders: finds a row's title and download button, and on bind shows
 * the item's title and keeps its picture lists for the subclass.
 */
public abstract class AbstractViewHolder {
    public final View itemView;
    public final Context context;
    public final TextView textView;
    public final CustomProgressButton progressButton;
    public List<String> adImageUrls;
    public List<String> contentImageUrls;

    public AbstractViewHolder(View itemView) {
        this.itemView = itemView;
        context = itemView.getContext();
        // Either lookup is null when the layout lacks that id, which is why the title is touched
        // only behind a null check.
        textView = itemView.findViewById(R.id.native_title);
        progressButton = itemView.findViewById(R.id.native_download_button);
    }

    public void bind(IBasicCPUData data, int position) {
        if (textView != null) {
            textView.setText(data.getTitle());
        }
        adImageUrls = data.getImageUrls();
        // Content shows whichever picture list is the longer one, the list the row type was chosen by.
        List<String> small = data.getSmallImageUrls();
        // Ties go to the small list: 3 small and 3 large pictures keeps the small one, while 1
        // small and 3 large keeps the large one.
        contentImageUrls = small.size() >= adImageUrls.size() ? small : adImageUrls;
    }

    public void applyStyle(int bgColor, int textSize) {
        itemView.setBackgroundColor(bgColor);
        if (textView != null) {
            textView.setTextSize(textSize);
            // Only exact Color.BLACK gets white text; any other background, dark or not, gets
            // black text.
            textView.setTextColor(bgColor == Color.BLACK ? Color.WHITE : Color.BLACK);
        }
    }
}
