package com.drasabex.app.news.mrkw.ui.home

import android.os.Handler
import android.view.View
import com.google.gson.Gson
import com.drasabex.app.news.mrkw.ui.bean.JsonpData
import com.drasabex.app.news.mrkw.util.ResultCallback

class SearchJsonpCallback(
    val activity: SearchActivity,
    val handler: Handler
) : ResultCallback {

    override fun onSuccess(result: String) {
        // Strip the JSONP wrapper: keep what lies between the first '(' and the last ')'
        val start = result.indexOf('(')
        val end = result.lastIndexOf(')')
        // Input with no '(', no ')', or ')' before '(' yields no data, and then no suggestions are
        // shown.
        val data: JsonpData? = if (start != -1 && end != -1 && start < end) {
            Gson().fromJson(result.substring(start + 1, end), JsonpData::class.java)
        } else null

        // An empty or missing suggestion list leaves the current list untouched; only onError
        // hides it.
        if (data != null && !data.g.isNullOrEmpty()) {
            // The UI is touched only through the handler, so it runs on the thread the handler is
            // bound to.
            handler.post {
                val adapter = MrSearchAdapter(data.g)
                activity.suggestionList?.adapter = adapter
                activity.suggestionList?.setOnItemClickListener { _, _, position, _ ->
                    val item = activity.suggestionList?.getItemAtPosition(position) as? Item
                    // A row that is not an Item searches with an empty keyword.
                    activity.keyword = item?.keyword ?: ""
                    activity.performSearch()
                }
                activity.suggestionList?.visibility = View.VISIBLE
            }
        }
    }

    override fun onError(error: String) {
        handler.post {
            activity.suggestionList?.visibility = View.GONE
        }
    }
}
