/*
 * Puts a local and an HTTP data source behind one object that implements both interfaces, so
 * callers reach either through a single repository. Each method hands its arguments straight to
 * one source and returns that source's result unchanged. Font size reads and writes go to the
 * local source. Channel, weather, vendor callback, ad list, server config and test lookups go to
 * the HTTP source. Nothing is cached, merged or caught here, so nulls and exceptions from a source
 * reach the caller as they are.
 */
package com.drasabex.app.news.mrkw.model

import com.google.gson.JsonObject
import com.drasabex.app.news.mrkw.entity.ActiveResp
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.EasyWeather
import com.drasabex.app.news.mrkw.model.source.local.ILocalDataSource
import com.drasabex.app.news.mrkw.model.source.net.IHttpDataSource
import me.goldze.mvvmhabit.base.BaseModel

class MainRepository(
    private val mLocalDataSource: ILocalDataSource,
    private val mHttpDataSource: IHttpDataSource) : BaseModel(), ILocalDataSource,
    IHttpDataSource {


    /**
     * Both interfaces declare getChannel, and this single override serves both, so the local
     * source's getChannel is never reached through the repository.
     */
    override suspend fun getChannel(): Config? {
        return mHttpDataSource.getChannel();
    }

    override suspend fun getEasyWeather(): EasyWeather? {
        return mHttpDataSource.getEasyWeather()
    }

    override fun getFontSize(): String {
        return mLocalDataSource.getFontSize()
    }

    override suspend fun getHuaweiCallback(
        headers: Map<String, String>,
        body: JsonObject
    ): ActiveResp? {
        return mHttpDataSource.getHuaweiCallback(headers, body)
    }

    override suspend fun getMiCallback(body: JsonObject): ActiveResp? {
        return mHttpDataSource.getMiCallback(body)
    }

    override suspend fun getOppoCallback(
        headers: Map<String, String>,
        body: JsonObject
    ): ActiveResp? {
        return mHttpDataSource.getOppoCallback(headers, body)
    }

    override fun getSdkAdList() {
        mHttpDataSource.getSdkAdList()
    }

    override fun getServerConfig() {
        mHttpDataSource.getServerConfig()
    }

    override suspend fun getVivoCallback(
        headers: Map<String, String>,
        body: JsonObject
    ): ActiveResp? {
        return mHttpDataSource.getVivoCallback(headers, body)
    }

    override fun setFontSize(fontSize: String) {
        mLocalDataSource.setFontSize(fontSize);
    }

    /**
     * The result is untyped, so callers must cast it themselves.
     */
    override suspend fun testGetChannelsOrConfig(
        model: String?,
        sign: String?,
        version: String?
    ): Any? {
        return mHttpDataSource.testGetChannelsOrConfig(model, sign, version)
    }



}
