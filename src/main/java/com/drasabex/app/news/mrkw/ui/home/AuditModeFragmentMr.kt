/*
 * Builds a news-list query for a channel and the current page, then starts a background thread to
 * send it, passing this fragment and the shared OkHttp client along. Paging state is held in
 * public fields (page, lastLoadTime, channelId), which AuditScrollListener changes before it calls
 * loadNews. An EventBus message resets paging to the first page. Three teardown callbacks raise
 * the destroyed flag, and nothing here clears it.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.Gson
import com.drasabex.app.news.mrkw.app.ServerClient
import com.drasabex.app.news.mrkw.databinding.ActivityMainBinding
import com.drasabex.app.news.mrkw.ui.adapter.AuditAdapter
import com.drasabex.app.news.mrkw.ui.base.MrBaseFragment
import com.drasabex.app.news.mrkw.ui.bean.ApiQueryAdReq
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.ui.bean.QueryBody
import com.drasabex.app.news.infostream.app.config.SPUtils
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AuditModeFragmentMr : MrBaseFragment<ActivityMainBinding>() {

    var adapter: AuditAdapter? = null
    var lastLoadTime = 0L
    var page = 0
    var destroyed = false//页面是否被销毁了
    var channelId = 1022

    val gson = Gson()


    companion object {
        // Sends the JSON string as a synchronous POST and returns the response body text, or an
        // empty string when there is no body. A non-2xx status throws IOException, and because
        // execute blocks, this must run off the main thread.
        fun postJson(client: OkHttpClient, json: String): String {
            val JSON = "application/json; charset=utf-8".toMediaType()
            val body = json.toRequestBody(JSON)
            val request = Request.Builder()
                .url("https://news-api.example/news")
                .post(body)
                .build()
            // use closes the response even when the status check throws.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected code $response")

                return response.body?.string() ?: ""
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater, container)
    }

    /**
     * Reads page at call time, so callers set page first. Every call starts its own thread with no
     * cancellation, so two quick calls can run at the same time.
     */
    fun loadNews(channel: Int) {
        // 在后台线程请求新闻列表
        Thread(AuditListRequest(1, Gson().toJson( ApiQueryAdReq("getNewsList", QueryBody(
            channel,
            20,
            page,
            "com.drasabex.app.news.mrkw",
            "2.9.6",
            com.drasabex.app.news.infostream.business.helper.ChannelHelper.getChannel(),
            SPUtils.getInstance()!!
                .getString("OA_ID")
                .toString(),
            "",
            true.toString(),
            "PathStatistics.mPathStatisticsStr",
        ))), this, ServerClient.okHttpClient)).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        //防止内存泄露
        try {
            // Checks registration first, and any failure is printed so that it does not break
            // teardown.
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
    }

    override fun onDetach() {
        super.onDetach()
        destroyed = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageWrap) {
        // Delivered on the main thread. Message 1554 restarts paging at page 0 for channelId, and
        // any other value is ignored.
        if (message.message == 1554) {
            page = 0
            loadNews(channelId)
        }
    }

    val dataList = ArrayList<Any>()
}
