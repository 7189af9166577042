/*
 * Puts a ListView inside a SwipeRefreshLayout and adds a "loading" footer, so one widget handles
 * both pull-to-refresh and load-more. A swipe gesture reaches the listener's onRefresh. Scroll
 * callbacks record the last visible position and the item total. When the scroll state changes
 * near the end of the list, the view sets isLoading, shows the footer and calls onLoadMore. The
 * host must call finishLoading after either kind of load, which stops the spinner, clears
 * isLoading and hides the footer; until then no further load-more request is sent.
 */
package com.drasabex.app.news.infostream.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasabex.app.news.infostream.R;

public class RefreshAndLoadMoreView extends LinearLayout implements AbsListView.OnScrollListener{

    private ListView listView;

    private LoadAndRefreshListener loadListener;

    private LinearLayout footerLayout;

    private SwipeRefreshLayout refreshLayout;

    /**
     * One past the last visible position (first visible position plus visible count), rewritten by
     * every onScroll.
     */
    private int lastVisibleItem;

    /**
     * Comes straight from the ListView's onScroll count, so it includes the footer view.
     */
    private int totalItemCount;

    /**
     * Blocks a second onLoadMore while one is pending; only finishLoading clears it.
     */
    private boolean isLoading=false;

    public void setLoadAndRefreshListener(LoadAndRefreshListener loadListener){
        this.loadListener=loadListener;
    }

    public RefreshAndLoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {

        refreshLayout=new SwipeRefreshLayout(context);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener may be set after construction or never, so each callback checks it.
                if (loadListener!=null){
                    loadListener.onRefresh();
                }
            }
        });
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        addView(refreshLayout,params);

        listView =new ListView(context);
        listView.setScrollBarSize(0);
        listView.setDividerHeight(0);
        listView.setPadding(0,0,0,0);

        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        LinearLayout.LayoutParams listParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // The ListView is the SwipeRefreshLayout's only child, and that child is what the refresh
        // layout watches for the pull gesture.
        refreshLayout.addView(listView,listParams);
        footerLayout=new LinearLayout(context);
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        footerLayout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        footerLayout.setPadding(0,20,0,20);

        // Only the progress bar is taken from this layout. addView below requires the bar to have
        // no parent, so progress_bar must be the root view of R.layout.progress.
        View progressView = LayoutInflater.from(context).inflate(R.layout.progress, null, true);
        ProgressBar progressBar=progressView.findViewById(R.id.progress_bar);
        TextView textView=new TextView(context);
        textView.setText("加载中");
        textView.setTextColor(Color.DKGRAY);
        LayoutParams progressBarParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        footerLayout.addView(progressBar,progressBarParams);
        LayoutParams textViewPrams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        footerLayout.addView(textView,textViewPrams);
        //如果只需要另外显示一张自定义布局的话，参照上面的语法直接使用addView()来添加就可以了。
        listView.addFooterView(footerLayout);

        listView.setOnScrollListener(this);
    }

    public boolean isRefreshing(){
        return refreshLayout.isRefreshing();
    }

    public void setCanRefresh(boolean canRefresh){
        refreshLayout.setEnabled(canRefresh);
    }

    public void setRefreshing(boolean flag){
        refreshLayout.setRefreshing(flag);
    }

    /**
     * Ends both a refresh and a load-more, so the host calls it after any load.
     */
    public void finishLoading(){

        refreshLayout.setRefreshing(false);

        isLoading=false;

        footerLayout.setVisibility(GONE);

    }

    //获取listView的对象
    public ListView getListView(){
        return listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 10 with 8 visible gives 18.
        this.lastVisibleItem=firstVisibleItem+visibleItemCount;

        this.totalItemCount=totalItemCount;
        if (loadListener!=null){
            loadListener.onScrolled(lastVisibleItem);
        }
    }


    /**
     * Load-more fires only when the total equals last plus 5, or equals last exactly. For 30
     * items, that means last 25 or 30; a last of 27 does not trigger it. The total must also be
     * under 50, so paging stops once the list holds 50 rows counting the footer. The scroll state
     * value is ignored, so every state change runs this check.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


        //滑动到列表末尾附近时加载更多
        if ((totalItemCount==lastVisibleItem+5)||(totalItemCount==lastVisibleItem)){
            if (loadListener!=null){
                if (isLoading!=true&&totalItemCount<50){
                    isLoading=true;
                    footerLayout.setVisibility(VISIBLE);
                    loadListener.onLoadMore();
                }
            }
        }
        // Brings footer visibility back in line with the flag on every state change, hiding it
        // when no load is pending.
        footerLayout.setVisibility(isLoading ? VISIBLE : GONE);
    }


    /**
     * onScrolled receives the one-past-last position on every scroll event, not only near the end.
     */
    public interface LoadAndRefreshListener{
        void onLoadMore();
        void onRefresh();

        void onScrolled(int lastVisibleItem);
    }
}
