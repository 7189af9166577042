/*
 * Turns a JSONP suggestion response into JsonpData and posts a UI task through handler. A
 * non-empty g list posts a show task, an error posts a hide task, and a response with no
 * suggestions posts nothing.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.os.Handler
import com.google.gson.Gson
import com.drasabex.app.news.mrkw.ui.bean.JsonpData
import com.drasabex.app.news.mrkw.util.ResultCallback

/**
 * 搜索建议结果回调。
 * 解析百度搜索建议的 JSONP 响应
 */
internal class SearchSuggestionCallback(private val activity: AuditSearchActivity, private val handler: Handler) : ResultCallback {

    override fun onSuccess(result: String) {
        val jsonData = parseJsonpResult(result)

        if (jsonData != null && jsonData.g?.isNotEmpty() == true) {
            val task = ShowSuggestionsTask(
                8,
                activity,
                jsonData
            )
            handler.post(task)
        }
    }

    override fun onError(error: String) {
        val task = HideSuggestionsTask(activity, 8)
        handler.post(task)
    }

    private fun parseJsonpResult(result: String): JsonpData? {
        // For example, jsonp({"g":[]}) gives indexes 5 and 14 and the JSON {"g":[]}. Missing or
        // misordered parentheses return null.
        val startIndex = result.indexOf('(')
        val endIndex = result.lastIndexOf(')')
        if (startIndex == -1 || endIndex == -1 || startIndex >= endIndex) return null
        val json = result.substring(startIndex + 1, endIndex)
        return Gson().fromJson(json, JsonpData::class.java)
    }
}
