/*
 * Routes activation reports to a market-specific client chosen by the app channel, and maps caller
 * data types to the codes passed on. Every public entry point ends in fetchActive, which returns
 * the client's response or null when anything throws.
 */
package com.drasabex.app.news.mrkw.vm.action.market

import com.drasabex.app.news.mrkw.entity.ActiveResp
import com.drasabex.app.news.mrkw.vm.action.bean.WrapId
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

class ServerActiveClient {
    /**
     * 请求服务端(自定义类型)
     * 激活
     * 次留
     * @param dataType
     * 自定义类型
     */
    private suspend fun fetchActive(wrapId: WrapId, dataType: Int): ActiveResp? {
        // These returns leave fetchActive directly through the inline runCatching. The prefix
        // match also sends channel xiaomiads to the Mi client.
        return runCatching {
            val updateChannel = ChannelHelper.getChannel()
            if (updateChannel.startsWith("xiaomi")) {
                return fetchByMiMarket(wrapId, dataType)
            } else {
                return fetchByCommonMarket(wrapId, dataType)

            }
        }.getOrNull()
    }

    private suspend fun fetchByCommonMarket(wrapId: WrapId, dataType: Int): ActiveResp? {
        // Arguments go in the order dataType, wrapId here, reversed from MarketMiActiveClient.
        return MarketCommonActiveClient(dataType, wrapId).request()

    }

    private suspend fun fetchByMiMarket(wrapId: WrapId, dataType: Int): ActiveResp? {
        return MarketMiActiveClient(wrapId, dataType).request()

    }

    suspend fun fetchActiveAtCustom2Day(dataType: Int, wrapId: WrapId): ActiveResp? {
        return runCatching {
            // 1..7 的类型顺延一位，其余为 0
            val newDataType = if (dataType in 1..7) dataType + 1 else 0
            fetchActive(wrapId, newDataType)
        }.getOrNull()
    }


    suspend fun fetchActiveAtCustom(wrapId: WrapId): ActiveResp? {
        return fetchActive(wrapId, 1)
    }

    suspend fun fetchActiveAtSys(wrapId: WrapId): ActiveResp? {
        return fetchActive(wrapId, 101)
    }


}
