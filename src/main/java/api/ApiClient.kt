/*
 * Builds one Retrofit instance lazily, with Gson conversion and the shared ServerClient OkHttp
 * client. All three getters return that same instance.
 */
package api

import com.drasabex.app.news.mrkw.app.ServerClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit for the 3.0.8 user server (register and reports), on the app's HTTP client. */
object ApiClient {
    /**
     * Kotlin's lazy builds it on first use and synchronizes that first build across threads by
     * default.
     */
    private val client: Retrofit by lazy {
        Retrofit.Builder().baseUrl("https://api.uread.cn/router/").client(ServerClient.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @JvmStatic fun getRetrofit(): Retrofit = client
    @JvmStatic fun get(): Retrofit = client
    @JvmStatic fun retrofit(): Retrofit = client
}
