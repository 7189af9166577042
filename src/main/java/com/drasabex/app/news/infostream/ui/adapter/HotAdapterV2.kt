/*
 * Binds Baidu content-aggregation items into a ranked hot list and reports their events to
 * analytics. convert() fills in the title and a one-based rank, and gives the first three ranks
 * distinct colors. It then registers the row with the item, so the item's event callback reaches
 * reportEvent, which sends Umeng and TalkingData events tagged by channelParams().
 */
package com.drasabex.app.news.infostream.ui.adapter

import com.drasabex.app.news.mrkw.analysis.DataMap

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.mobads.sdk.api.IBasicCPUAggregation
import com.drasabex.app.news.infostream.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tendcloud.tenddata.TalkingDataSDK
import com.umeng.analytics.MobclickAgent

import logging.AppLogger

class HotAdapterV2(data: MutableList<IBasicCPUAggregation>) : BaseQuickAdapter<IBasicCPUAggregation, BaseViewHolder>(R.layout.cpu_hot_item, data) {
    private val TAG = BaseQuickAdapter::class.java.simpleName

    override fun convert(helper: BaseViewHolder, item: IBasicCPUAggregation) {
        val title = helper.getView<TextView>(R.id.item_title)
        val content = helper.getView<View>(R.id.rl_content)
        val rank = helper.getView<TextView>(R.id.item_rank)

        title.text = item.title
        // Rank is the adapter position plus one, so position 0 shows "1".
        rank.text = "${helper.adapterPosition+1}"

        // Positions 0, 1 and 2 get their own colors; for example, position 5 (rank 6) gets
        // color_969696.
        val rankColor = when (helper.adapterPosition) {
            0 -> {
                ContextCompat.getColor(context, R.color.color_F23A18)
            }
            1 -> {
                ContextCompat.getColor(context, R.color.color_FC791F)
            }
            2 -> {
                ContextCompat.getColor(context, R.color.color_FFAA23)
            }
            else -> {
                ContextCompat.getColor(context, R.color.color_969696)
            }
        }
        rank.setTextColor(rankColor)

        // The title is the only view in the interaction list, with rl_content as the container.
        val viewList = arrayListOf<View>()

        viewList.add(title)
        //关键的一步，将返回的对象放在外部声明的ViewList中，以便能监听点击事件
        item.registerViewForInteraction(content, viewList, IBasicCPUAggregation.OnCPUEventListener { act ->
            reportEvent(act)
        })
    }

    /**
     * Every callback records an exposure, and only an act equal to "CLICK" also records a click,
     * so a click sends four events in total.
     */
    private fun reportEvent(act: String) {
        MobclickAgent.onEvent(context, "content_exp_hot", channelParams())
        TalkingDataSDK.onEvent(context, "内容展现-热点", channelParams())

        if (act == "CLICK") {
            AppLogger.d(TAG, "内容点击_hot")
            MobclickAgent.onEvent(context, "content_click_hot", channelParams())
            TalkingDataSDK.onEvent(context, "内容点击_热点", channelParams())
        }
    }

    /**
     * A fresh parameter map is built for each event, carrying bd_channel_name.
     */
    private fun channelParams(): Map<String, String> {
        return DataMap.get()
            .append("bd_channel_name", "热点")
    }


}
