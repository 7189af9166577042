/*
 * Lists YilanNewsItemWrap entries with two modules. Entries whose yilanNewsItem is null get view
 * type 0 and the rest get 1, and the news module's dislike callback removes an entry and redraws
 * the list.
 */
package com.drasabex.app.news.infostream.ui.adapter

import android.content.Context
import base.BaseModuleAdapter
import com.drasabex.app.news.infostream.model.entity.YilanNewsItemWrap
import holder.ItemViewHolder
import logging.AppLogger
import module.YilanNewsModule
import module.YilanPlaceholderModule

class NewsItemAdapter(
    private val context: Context,
    private var mData: MutableList<YilanNewsItemWrap>
) : BaseModuleAdapter<YilanNewsItemWrap, ItemViewHolder>(mData) {

    companion object {}

    init {
        initModules()
    }

    override fun registerModules() {
        moduleManager.addModule(YilanPlaceholderModule(context))
        // 回调的位置先减一再删除
        moduleManager.addModule(YilanNewsModule(context) { position -> doDislike(position - 1) })
    }

    private fun doDislike(pos: Int) {
        AppLogger.print("doDislike = $pos data size = ${getItemList().size}")
        removeItemAt(pos)
        // Every row is rebound, so rows after the removed entry are refreshed as well.
        notifyDataSetChanged()
    }


    override fun getItemViewType(t: YilanNewsItemWrap): Int {
        return if (t.yilanNewsItem==null) {
            0
        }else{
            1
        }
    }


}
