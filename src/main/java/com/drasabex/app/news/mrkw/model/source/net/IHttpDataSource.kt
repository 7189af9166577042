package com.drasabex.app.news.mrkw.model.source.net;

import com.google.gson.JsonObject;
import com.drasabex.app.news.mrkw.entity.ActiveResp;
import com.drasabex.app.news.mrkw.entity.EasyWeather;
import com.drasabex.app.news.mrkw.model.source.common.ICommonSource;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IHttpDataSource extends ICommonSource {
    void getServerConfig();

    @Nullable
    Object getMiCallback(@NotNull JsonObject body, @NotNull Continuation<? super ActiveResp> continuation);

    @Nullable
    Object getVivoCallback(@NotNull Map<String,String> header, @NotNull JsonObject body, @NotNull Continuation<? super ActiveResp> continuation);

    @Nullable
    Object getHuaweiCallback(@NotNull Map<String,String>header, @NotNull JsonObject body, @NotNull Continuation<? super ActiveResp> continuation);
    @Nullable
    Object getOppoCallback(@NotNull Map<String,String>header, @NotNull JsonObject body, @NotNull Continuation<? super ActiveResp> continuation);

    void getSdkAdList();

    @Nullable
    Object getEasyWeather(@NotNull Continuation<? super EasyWeather> continuation);
    @Nullable
    Object testGetChannelsOrConfig(@Nullable String channel, @Nullable String pkg, @Nullable String version, @NotNull Continuation<Object> cont);

}
