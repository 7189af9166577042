/*
 * Implements the HTTP data source by forwarding each suspend call to the injected IApiService with
 * the same arguments and returning its response as is. The vendor callback methods pass their
 * headers map and JSON body through untouched, and testGetChannelsOrConfig maps onto
 * getChannelsOrConfigByRedis. No result is checked or converted, so a null or a thrown error from
 * the service goes straight to the repository.
 */
package com.drasabex.app.news.mrkw.model.source.net

import com.google.gson.JsonObject
import com.drasabex.app.news.mrkw.entity.ActiveResp
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.EasyWeather
import com.drasabex.app.news.mrkw.model.IApiService

class HttpDataSourceImpl(private val apiService: IApiService) : IHttpDataSource {
    /**
     * The interface's getChannel maps onto the service's getChannels.
     */
    override suspend fun getChannel(): Config? {
        return apiService.getChannels()
    }

    override suspend fun getEasyWeather(): EasyWeather? {
        return apiService.getEasyWeather()
    }

    override suspend fun getHuaweiCallback(
        headers: Map<String, String>,
        body: JsonObject
    ): ActiveResp? {
       return apiService.getHuaweiCallback(headers,body)
    }

    override suspend fun getMiCallback(body: JsonObject): ActiveResp? {
        return apiService.getMiCallback(body)
    }

    override suspend fun getOppoCallback(
        headers: Map<String, String>,
        body: JsonObject
    ): ActiveResp? {
        return apiService.getOppoCallback(headers, body)
    }

    override suspend fun testGetChannelsOrConfig(
        model: String?,
        sign: String?,
        version: String?
    ): Any? {
        return apiService.getChannelsOrConfigByRedis(model, sign, version)
    }

    override fun getSdkAdList() {
    }

    override fun getServerConfig() {
    }


    override suspend fun getVivoCallback(
        headers: Map<String, String>,
        body: JsonObject
    ): ActiveResp? {
        return apiService.getVivoCallback(headers, body)
    }


}
