/*
 * Network source contract that mirrors the service's config, weather and callback calls as suspend
 * functions. getServerConfig and getSdkAdList return nothing to their caller.
 */
package com.drasabex.app.news.mrkw.model.source.net

import com.google.gson.JsonObject
import com.drasabex.app.news.mrkw.entity.ActiveResp
import com.drasabex.app.news.mrkw.entity.EasyWeather
import com.drasabex.app.news.mrkw.model.source.common.ICommonSource

interface IHttpDataSource : ICommonSource {
    fun getServerConfig()

    /**
     * Unlike the other callbacks, this one takes no header map.
     */
    suspend fun getMiCallback(body: JsonObject): ActiveResp?

    suspend fun getVivoCallback(header: Map<String, String>, body: JsonObject): ActiveResp?

    suspend fun getHuaweiCallback(header: Map<String, String>, body: JsonObject): ActiveResp?
    suspend fun getOppoCallback(header: Map<String, String>, body: JsonObject): ActiveResp?

    fun getSdkAdList()

    suspend fun getEasyWeather(): EasyWeather?
    suspend fun testGetChannelsOrConfig(channel: String?, pkg: String?, version: String?): Any?

}
