/*
 * Fills a Baidu CPUAdRequest.Builder from stored preferences and returns it unbuilt for the caller
 * to finish. The values set are the sub-channel id, a persisted custom user id, a landing-page
 * font size mapped from the "fontsize" setting, dark mode off, and a "locknews" extra taken from
 * the recommendation switch.
 */
package com.drasabex.app.news.lib_ads.baidu

import android.text.TextUtils
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.drasabex.app.news.infostream.app.config.SPUtils
import logging.AppLogger
import java.util.UUID

/**
 * 构建广告请求的参数类
 */
object AdBuildFactory {

    /**
     * 创建一个广告请求构造器，并设置下载确认策略、用户ID、子渠道号和字号等参数。
     *
     * @return 返回一个已经设置好参数的CPUAdRequest构造器。
     */
    fun create(): CPUAdRequest.Builder {
        // 获取子渠道号，用于区分不同的广告来源
        val id = SPUtils.getInstance().getSubChannelId()

        // 初始化广告请求构造器
        val builder = CPUAdRequest.Builder()

        // 设置下载应用确认策略
        builder.setDownloadAppConfirmPolicy(1)

        //生成并保存自定义用户ID，之后一直复用
        var id8: String? = SPUtils.getInstance().getString("outerId")
        if (TextUtils.isEmpty(id8)) {
            var uuid = UUID.randomUUID().toString()
            // A UUID string has 36 characters including 4 hyphens; removing the hyphens leaves 32
            // hex characters, and the first 16 of those are saved and reused on later calls.
            id8 = uuid.replace("-", "").substring(0, 16)
            SPUtils.getInstance().putString("outerId", id8)
        }
        builder.setCustomUserId(id8)


        // 根据子渠道号设置广告子频道号
        builder.setSubChannelId(id)

        // 根据用户喜好设置正文字号
        var fontsize = SPUtils.getInstance().getString("fontsize")
        // EXTRA_LARGE is the default when "fontsize" is missing or unrecognised; the stored keys
        // map one step down, so "reg" gives SMALL and "lrg" gives REGULAR.
        builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE)
        if (fontsize == "reg") {
            builder.setLpFontSize(CpuLpFontSize.SMALL)
        }

        if (fontsize == "lrg") {
            builder.setLpFontSize(CpuLpFontSize.REGULAR)
        }

        if (fontsize == "xlg") {
            builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE)
        }

        if (fontsize == "xxl") {
            builder.setLpFontSize(CpuLpFontSize.XX_LARGE)
        }
        builder.setLpDarkMode(false)
        //屏蔽部分推荐内容
        val aBoolean = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        AppLogger.debug(AdBuildFactory::class.java.simpleName, "init: $aBoolean")
        // If the switch was never stored, it defaults to true and "1" is sent.
        builder.addExtra("locknews", if (aBoolean) "1" else "0")

        return builder
    }
}
