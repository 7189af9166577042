/*
 * Base for NewsListAdapter's row providers. The adapter keeps one instance per view type and takes
 * layouts from layout(). On each bind it calls convert, which sets the title and then hands over
 * to the subclass's setData.
 */
package com.drasabex.app.news.mrkw.ui.adapter.provider

import android.content.Context
import android.widget.TextView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasabex.app.news.infostream.ui.view.CustomProgressButton
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.entity.Config

/**
 * One row type of NewsListAdapter: its layout, its view type and how an item fills the row (the
 * title here, the rest in setData). Events are reported with the channel's name.
 */
abstract class BaseNewsItemProvider(val context: Context, val configData: Config.Data) {
    /**
     * Built once from the channel; a null channel name becomes the text "null" through the string
     * template.
     */
    val channelMap: Map<String, String> = mapOf("bd_channel_name" to "${configData.channel_name}")

    /** The row's download button, when the row has one. */
    var mApdownloadTv: CustomProgressButton? = null

    /** The row's title, when the row has one; set for the row being bound. */
    var titleView: TextView? = null

    fun convert(helper: BaseViewHolder, item: IBasicCPUData) {
        // One provider serves every row of its type, so titleView points at the most recently
        // bound row. It is null when the layout has no R.id.title.
        titleView = helper.getViewOrNull(R.id.title)
        titleView?.text = item.title
        setData(helper, item)
    }

    abstract fun layout(): Int

    abstract fun viewType(): Int

    abstract fun setData(helper: BaseViewHolder, nrAd: IBasicCPUData)
}
