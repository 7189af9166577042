/*
 * Declares the app's HTTP calls for Retrofit as suspend functions with nullable results. Paths
 * without a scheme resolve against the base URL of the Retrofit instance that creates the service,
 * while the weather and callback calls carry full URLs and ignore it. The four callback posts send
 * a Gson JsonObject body built by the caller, and three of them also send the caller's header map.
 */
package com.drasabex.app.news.mrkw.model

import com.google.gson.JsonObject
import com.drasabex.app.news.mrkw.entity.ActiveResp
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.EasyWeather

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface IApiService {
    @GET("TestgetChannelsOrConfig_new")
    suspend fun getChannelsOrConfig(
            @Query("channel") channel: String?,
            @Query("pkg") packageName: String?,
            @Query("version") version: String?
    ): Any?
    @GET("getChannelsOrConfigByRedis")
    suspend fun getChannelsOrConfigByRedis(
            @Query("channel") channel: String?,
            @Query("pkg") packageName: String?,
            @Query("version") version: String?
    ): Any?
    @GET("getChannels")
    suspend fun getChannels(): Config?
    @GET("https://weather-env.example/weather/getEasyWeather")
    suspend fun getEasyWeather(): EasyWeather?
    @POST("https://callback-env.example/huawei_data_retrieval")
    suspend fun getHuaweiCallback(
            @HeaderMap header: Map<String, String>,
            @Body body: JsonObject
    ): ActiveResp?

    @POST("https://callback-env.example/vivo_data_retrieval")
    suspend fun getVivoCallback(
            @HeaderMap header: Map<String, String>,
            @Body body: JsonObject
    ): ActiveResp?

    @POST("https://callback-env.example/xiaomi_data_retrieval")
    suspend fun getMiCallback(
            @Body body: JsonObject
    ): ActiveResp?

    @POST("https://callback-env.example/data_retrieval")
    suspend fun getOppoCallback(
            @HeaderMap header: Map<String, String>,
            @Body body: JsonObject
    ): ActiveResp?
}
