/*
 * Implements IAdChannelConfig by returning SPUtils' subChannelId as the feed ad code id. The value
 * is read on every call.
 */
package com.drasabex.app.news.lib_ads.baidu

import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.infostream.app.config.ad.IAdChannelConfig

/**
 * Baidu news-feed ad code id: the Baidu sub-channel id of the market channel (stored or from the
 * settings).
 */
object BaiduNewsChannelConfig : IAdChannelConfig {
    override fun getChannelAdCodeId(): String = SPUtils.getInstance().subChannelId
}
