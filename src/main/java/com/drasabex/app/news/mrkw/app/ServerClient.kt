/*
 * Builds one lazily created OkHttp client and one Retrofit API service on top of it. Every API
 * call runs through that client, so the redirect interceptor applies to all of this service's
 * traffic.
 */
package com.drasabex.app.news.mrkw.app

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.mrkw.model.IApiService
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's HTTP client for its own servers. Relative API paths go to the config server named by
 * server.base_url in the settings file; absolute URLs keep the hosts they name. When the Java system
 * property `mrkw.server` is set (e.g. `http://127.0.0.1:8080`), every request of this client goes to
 * that server instead, with its path and query unchanged.
 */
object ServerClient {
    const val SERVER_PROPERTY = "mrkw.server"

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // The property is read on every request, so setting or clearing it takes effect on the
            // next call. An empty value counts as unset, and a malformed value throws from
            // toHttpUrl instead of falling back.
            val server = System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotEmpty() }?.toHttpUrl()
                ?: return@addInterceptor chain.proceed(request)
            // Only the scheme, host and port come from the property, so any path in it is dropped.
            // A request for /news?page=2 over https on port 443 goes out with the property's
            // scheme, host and port, and still with /news?page=2.
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }.build()
    }

    /**
     * The base URL is read once, at first access, so the settings must be loaded by then. Retrofit
     * rejects a base URL whose path does not end in a slash.
     */
    val apiService: IApiService by lazy {
        Retrofit.Builder().baseUrl(Constants.mSettingConfig.server.base_url).client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create()).build().create(IApiService::class.java)
    }
}
