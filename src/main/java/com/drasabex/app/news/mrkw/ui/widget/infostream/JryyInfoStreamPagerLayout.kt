/*
 * Hosts a news stream page made of a pull-to-refresh list, a loading view, a return-to-top button
 * and a load-failure layout, all taken from one inflated binding. A refresh starts in onRefresh,
 * which shows the refresh view and raises mIsPullRefreshing. It ends in onRefreshSuccess, which
 * clears the flag, sets the hint and completes the refresh. The return-to-top button appears only
 * once the list has scrolled past its first item, and it is checked again when sliding ends and
 * after scroll2Position.
 */
package com.drasabex.app.news.mrkw.ui.widget.infostream

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.lib_uikit.LoadingFlashView
import com.drasabex.app.news.lib_uikit.TopRefreshView
import com.drasabex.app.news.lib_uikit.ext.gone
import com.drasabex.app.news.lib_uikit.ext.visible
import com.drasabex.app.news.lib_uikit.pull2refresh.ActionCallbackListener
import com.drasabex.app.news.lib_uikit.pull2refresh.Pull2RefreshFrameLayout
import com.drasabex.app.news.mrkw.databinding.InfoStreamViewLayoutMergeV2Binding

/**
 * InfoStreamPager 的ui实现
 */

class JryyInfoStreamPagerLayout : RelativeLayout, InfoStreamPager {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * RelativeLayout. Because initViews reads the lazy views, inflation happens during
     * construction.
     */
    private val binding: InfoStreamViewLayoutMergeV2Binding by lazy {
        InfoStreamViewLayoutMergeV2Binding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 下拉刷新
     */
    val mPullToRefreshRecyclerView: Pull2RefreshFrameLayout by lazy {
        binding.pullRefreshLayout
    }

    /**
     * 加载中控件
     */
    val mLoadingFlashView: LoadingFlashView by lazy {
        binding.loadingView
    }

    /**
     * 回到顶部布局
     */
    val mReturnTopView: TopRefreshView by lazy {
        binding.topRefreshView
    }

    /**
     * 数据加载失败显示布局
     */
    private val mLoadFailView: LinearLayout by lazy {
        binding.headerLayout
    }

    /**
     * Holds the last adapter passed to setAdapter, including null.
     */
    private var mAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Stays true from onRefresh until onRefreshSuccess.
     */
    private var mIsPullRefreshing = false

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    /**
     * The shorter constructors chain to this one, so initViews runs exactly once per instance.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        initViews()
    }

    private fun initViews() {
        // 下拉刷新的回调
        mPullToRefreshRecyclerView.setActionCallbackListener(object :
            ActionCallbackListener {
            override fun onTopPullDownRefresh(obj: Any?) {
            }

            override fun onFinishSliding() {
                showReturnTopIfNeed()
            }

            override fun onStartSliding() {
            }
        })
        // 数据加载失败点击事件
        mLoadFailView.setOnClickListener {
            onShowEmptyView(false)
            onRefresh(null)
        }
        // 回到顶部事件
        mReturnTopView.setOnClickListener { v -> doReturnTopClick() }
    }

    /**
     * 显示回到顶部view
     */
    override fun showReturnTopIfNeed() {
        // For example, at position 0 the first item is still on screen, so the button only plays
        // its disappear animation; at 3 it is made visible and animated in.
        if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
            mReturnTopView.visible()
            mReturnTopView.appearAnima()
        } else {
            mReturnTopView.disappearAnima()
        }
    }

    /**
     * 回到顶部点击
     */
    override fun doReturnTopClick() {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_return")
        mReturnTopView.disappearAnima()
    }

    override fun doTopAndRefresh(params: Any?) {
        // The string template turns a null params into the text "null".
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("$params")
        binding.topRefreshView.disappearAnima()
    }

    override fun onRefresh(params: Any?) {
        mIsPullRefreshing = true
        mPullToRefreshRecyclerView.showRefreshView(params)
    }

    override fun onRefreshSuccess(tip: String?) {
        mIsPullRefreshing = false
        mPullToRefreshRecyclerView.apply {
            setHintText(tip)
            setRefreshComplete()
        }
    }

    override fun onShowEmptyView(isShow: Boolean) {
        if (isShow) {
            mLoadFailView.visible()
        } else {
            mLoadFailView.gone()
        }
    }

    override fun scroll2Position(position: Int) {
        mPullToRefreshRecyclerView.scrollToPosition(position)
        // 延迟触发判断去显示回到顶部
        postDelayed({ this.showReturnTopIfNeed() }, 50)
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        mAdapter = adapter
        // A null adapter is stored in mAdapter but not passed on, so the list keeps its previous
        // adapter.
        adapter?.let{
            mPullToRefreshRecyclerView.setAdapter(it)
        }
    }

}
