/*
 * Builds a Baidu mobads CPUAggregationRequest builder from values in SPUtils preferences: the
 * landing page font size, a stored custom user id, the sub channel id and a locknews extra taken
 * from the recommend switch. The builder is returned unbuilt, so callers can add more settings
 * before building it.
 */
package com.drasabex.app.news.infostream.app.config

import com.drasabex.app.news.mrkw.analysis.DataMap
import android.text.TextUtils
import com.baidu.mobads.sdk.api.CPUAggregationRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import logging.AppLogger
import java.util.UUID

class HotStreamItemBuildFactory {

    /**
     * Puts the given sub channel id and the current channel name from ChannelHelper under bd_
     * keys.
     */
    private fun getChannelMap(channelId: String): Map<String, String> {
        val builder = DataMap.get()
            .append("bd_sub_channel_id", channelId)
            .append("bd_channel_name", ChannelHelper.channelName())
        return builder
    }

    fun create(): CPUAggregationRequest.Builder {
        val subChannelId = SPUtils.getInstance().subChannelId
        val fontSize = SPUtils.getInstance().getString("fontsize")
        // Map the stored font size setting onto the SDK's landing page font size
        var size = CpuLpFontSize.REGULAR
        if (fontSize == "reg") {
            size = CpuLpFontSize.SMALL
        }
        if (fontSize == "lrg") {
            size = CpuLpFontSize.REGULAR
        }
        if (fontSize == "xlg") {
            size = CpuLpFontSize.EXTRA_LARGE
        }
        if (fontSize == "xxl") {
            size = CpuLpFontSize.XX_LARGE
        }
        val spUtils = SPUtils.getInstance()
        var outerId: String = spUtils.getString("outerId")
        // isEmpty counts both null and empty as missing. Once the id is stored, later calls reuse
        // it, so the SDK gets the same user id each time.
        if (TextUtils.isEmpty(outerId)) {
            // Generate and persist a 16 character user id on first use
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            spUtils.putString("outerId", outerId)
        }
        AppLogger.info("outerId = $outerId")
        // The switch counts as on when the key is absent. On sends locknews 1, and off sends 0.
        val recommendSwitch = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        AppLogger.d(HotStreamItemBuildFactory::class.java.simpleName, "init: $recommendSwitch")
        val mLockNews = if (recommendSwitch) "1" else "0"
        return CPUAggregationRequest.Builder()
            .setLpFontSize(size)
            .setLpDarkMode(false)
            .setLpDarkMode(false)
            .setCustomUserId(outerId)
            .setSubChannelId(subChannelId)
            .addExtra("locknews", mLockNews)
    }
}
