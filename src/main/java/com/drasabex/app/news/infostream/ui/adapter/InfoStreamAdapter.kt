/*
 * Shows a feed of IBasicCPUData items by registering nine display modules with the base adapter's
 * module manager and picking a view type for each item from its type string and image counts. Six
 * of the modules receive doDislike, which removes the item at the given position. Six also receive
 * the useVideoStyle flag, which also moves video and video-ad items to alternative view types.
 */
package com.drasabex.app.news.infostream.ui.adapter

import android.content.Context
import android.text.TextUtils
import base.BaseModuleAdapter
import com.baidu.mobads.sdk.api.IBasicCPUData
import holder.ItemViewHolder
import logging.AppLogger
import manager.DetailActiveManager
import module.FallbackModule
import module.LargeVideoAdModule
import module.LargeVideoModule
import module.SingleImageModule
import module.TextModule
import module.ThirdPartyAdModule
import module.ThreeImageModule
import module.VideoAdModule
import module.VideoModule

class InfoStreamAdapter(
    private var context: Context,
    private var dataList: MutableList<out IBasicCPUData>?,
    private var mDetailActiveManager: DetailActiveManager,
    private val channelName: String,
    private val useVideoStyle: Boolean
) : BaseModuleAdapter<IBasicCPUData, ItemViewHolder>(dataList as MutableList<IBasicCPUData>?) {

    companion object {}

    init {
        // Runs after the constructor properties are assigned, so registerModules below can read
        // context, the manager, channelName and useVideoStyle.
        initModules()
    }

    override fun registerModules() {
        moduleManager.addModule(ThreeImageModule(context, mDetailActiveManager, channelName, ::doDislike, useVideoStyle))
        moduleManager.addModule(VideoModule(context, mDetailActiveManager, channelName, ::doDislike, useVideoStyle))
        moduleManager.addModule(SingleImageModule(context, mDetailActiveManager, channelName, useVideoStyle))
        moduleManager.addModule(VideoAdModule(context, mDetailActiveManager, channelName, useVideoStyle))
        moduleManager.addModule(TextModule(context, mDetailActiveManager, channelName, ::doDislike, useVideoStyle))
        moduleManager.addModule(ThirdPartyAdModule(context, mDetailActiveManager, channelName, ::doDislike))
        moduleManager.addModule(LargeVideoModule(context, mDetailActiveManager, channelName, ::doDislike))
        moduleManager.addModule(LargeVideoAdModule(context, mDetailActiveManager, channelName))
        moduleManager.addModule(FallbackModule(context, channelName, ::doDislike, useVideoStyle))
    }

    private fun doDislike(pos: Int) {
        AppLogger.print("doDislike = $pos data size = ${getItemList().size}")
        removeItemAt(pos)
        notifyItemChanged(pos)
    }

    fun getDataList(): List<IBasicCPUData>? {
        return dataList
    }

    /**
     * Checks run in order and the first match wins. Type "ad" with an empty vUrl falls through to
     * the image checks, so such an ad with three small images gets 0. Small and large image lists
     * are checked together: 2 small and 1 large image gives 2, while 2 and 2, or both null, give
     * -1.
     */
    override fun getItemViewType(cpuData: IBasicCPUData): Int {
        val type = cpuData.type
        val imageUrls = cpuData.getImageUrls()
        val smallImageUrls = cpuData.getSmallImageUrls()
        return when {
            type == "TTAd" -> 5
            type == "video" -> if (useVideoStyle) 6 else 1
            type == "ad" && !TextUtils.isEmpty(cpuData.getVUrl()) -> if (useVideoStyle) 7 else 3
            (smallImageUrls != null && smallImageUrls.size >= 3) || (imageUrls != null && imageUrls.size >= 3) -> 0
            (smallImageUrls != null && smallImageUrls.size == 1) || (imageUrls != null && imageUrls.size == 1) -> 2
            else -> -1
        }
    }
}
