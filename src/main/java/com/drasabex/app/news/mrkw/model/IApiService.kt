package com.drasabex.app.news.mrkw.model;

import com.google.gson.JsonObject;
import com.drasabex.app.news.mrkw.entity.ActiveResp;
import com.drasabex.app.news.mrkw.entity.Config;
import com.drasabex.app.news.mrkw.entity.EasyWeather;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IApiService {
    @GET("TestgetChannelsOrConfig_new")
    @Nullable
    Object getChannelsOrConfig(
            @Query("channel") @Nullable String channel,
            @Query("pkg") @Nullable String packageName,
            @Query("version") @Nullable String version,
            @NotNull Continuation<Object> continuation
    );
    @GET("getChannelsOrConfigByRedis")
    @Nullable
    Object getChannelsOrConfigByRedis(
            @Query("channel") @Nullable String channel,
            @Query("pkg") @Nullable String packageName,
            @Query("version") @Nullable String version,
            @NotNull Continuation<Object> continuation
    );
    @GET("getChannels")
    @Nullable
    Object getChannels(
            @NotNull Continuation<? super Config> continuation
    );
    @GET("https://weather-env.example/weather/getEasyWeather")
    @Nullable
    Object getEasyWeather(
            @NotNull Continuation<? super EasyWeather> continuation
    );
    @POST("https://callback-env.example/huawei_data_retrieval")
    @Nullable
    Object getHuaweiCallback(
            @HeaderMap @NotNull Map<String, String> header,
            @Body @NotNull JsonObject body,
            @NotNull Continuation<? super ActiveResp> continuation
    );

    @POST("https://callback-env.example/vivo_data_retrieval")
    @Nullable
    Object getVivoCallback(
            @HeaderMap @NotNull Map<String, String> header,
            @Body @NotNull JsonObject body,
            @NotNull Continuation<? super ActiveResp> continuation
    );

    @POST("https://callback-env.example/xiaomi_data_retrieval")
    @Nullable
    Object getMiCallback(
            @Body @NotNull JsonObject body,
            @NotNull Continuation<? super ActiveResp> continuation
    );

    @POST("https://callback-env.example/data_retrieval")
    @Nullable
    Object getOppoCallback(
            @HeaderMap @NotNull Map<String, String> header,
            @Body @NotNull JsonObject body,
            @NotNull Continuation<? super ActiveResp> continuation
    );
}
