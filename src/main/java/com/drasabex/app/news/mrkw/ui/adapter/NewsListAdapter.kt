/*
 * Drives a RecyclerView feed. getItemViewType turns each item into a number, and the providers map
 * turns that number into a layout when a holder is created and into binding code when it is bound.
 * The ad providers get remove so they can take their own item out of the list. The loading flag is
 * the only guard against repeat requests, so each request must end with loadMoreComplete or
 * loadMoreFail before another page is asked for.
 */
package com.drasabex.app.news.mrkw.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.TTAdData
import com.drasabex.app.news.mrkw.ui.adapter.provider.BdFeedAdProvider
import com.drasabex.app.news.mrkw.ui.adapter.provider.NotSupportProvider
import com.drasabex.app.news.mrkw.ui.adapter.provider.OnePicProvider
import com.drasabex.app.news.mrkw.ui.adapter.provider.ThreePicProvider
import com.drasabex.app.news.mrkw.ui.adapter.provider.TtFeedAdProvider
import com.drasabex.app.news.mrkw.ui.adapter.provider.VideoADProvider
import com.drasabex.app.news.mrkw.ui.adapter.provider.VideoProvider
import com.drasabex.app.news.mrkw.util.DetailActivityHelper

/**
 * A channel's feed: each item is drawn by the provider of its row type. The list is the caller's
 * (the view model's), so it shows what the view model put there once notified. Binding the last row
 * asks for more, once until loadMoreComplete or loadMoreFail.
 */
class NewsListAdapter(
    context: Context,
    data: MutableList<IBasicCPUData>?,
    helper: DetailActivityHelper,
    channel: Config.Data
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * A null list is replaced by the adapter's own empty list, which the caller never sees.
     */
    private val data: MutableList<IBasicCPUData> = data ?: mutableListOf()
    /**
     * Keyed by each provider's viewType(); associateBy keeps the last provider when two share a
     * key.
     */
    private val providers = listOf(
        ThreePicProvider(context, helper, channel), VideoProvider(context, helper, channel),
        OnePicProvider(context, helper, channel), VideoADProvider(context, helper, channel),
        TtFeedAdProvider(context, channel, ::remove), BdFeedAdProvider(context, channel, ::remove),
        NotSupportProvider(context, helper, channel)
    ).associateBy { it.viewType() }
    private var loadMoreEnabled = false
    private var loading = false
    private var onLoadMore: (() -> Unit)? = null

    fun setEnableLoadMore(enable: Boolean) {
        loadMoreEnabled = enable
    }

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }

    fun loadMoreComplete() {
        loading = false
    }

    fun loadMoreFail() {
        loading = false
    }

    /**
     * position indexes data directly. Removing and then notifying keeps RecyclerView's positions
     * in step, and an out-of-range position throws.
     */
    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        val small = item.smallImageUrls
        val images = item.imageUrls
        return when {
            // A "TTAd" item must be a TTAdData: it gets 4 when it carries an express ad and 5
            // otherwise.
            item.type == "TTAd" -> if ((item as TTAdData).mTtNativeExpressAd != null) 4 else 5
            item.type == "video" -> 1
            item.type == "ad" && !TextUtils.isEmpty(item.vUrl) -> 3
            // The checks run top to bottom, so type wins over picture count: a video with three
            // pictures is 1. With 2 small and 2 large pictures no count rule matches, and the
            // result is -1.
            small.size >= 3 || images.size >= 3 -> 0
            small.size == 1 || images.size == 1 -> 2
            else -> -1
        }
    }

    /**
     * getValue throws when no provider claims the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(providers.getValue(viewType).layout(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        providers.getValue(getItemViewType(position)).convert(holder, data[position])
        val listener = onLoadMore
        if (position == data.size - 1 && loadMoreEnabled && !loading && listener != null) {
            // loading is set before the post, so binding the last row again before the request
            // ends asks for nothing more.
            loading = true
            // The listener is posted rather than called, so it runs after the current bind and can
            // change the adapter without doing so while RecyclerView is laying out.
            holder.itemView.post { listener() }
        }
    }
}
