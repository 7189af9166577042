/*
 * Handles the result of a suggestion request. The JSONP text is unwrapped and parsed with Gson
 * into JsonpData, and a non-empty g list becomes the activity's keywords, shown in the suggestion
 * list. Every UI change is posted through the handler, so these callbacks need not run on the main
 * thread. An error hides the list.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.os.Handler
import android.view.View
import app.news.listeners.SearchHintClickListener
import com.google.gson.Gson
import com.drasabex.app.news.mrkw.ui.adapter.MrSearchHintAdapter
import com.drasabex.app.news.mrkw.ui.bean.JsonpData
import com.drasabex.app.news.mrkw.util.ResultCallback
import search.SearchHintHost

class SearchJsonpCallback(
    override val activity: SearchActivity,
    val handler: Handler
) : ResultCallback, SearchHintHost {

    override fun onSuccess(result: String) {
        // Strip the JSONP wrapper: keep what lies between the first '(' and the last ')'
        val start = result.indexOf('(')
        val end = result.lastIndexOf(')')
        // Missing or misordered parentheses give null, so nothing is shown; for cb({...}) the
        // parsed substring is {...}.
        val data: JsonpData? = if (start != -1 && end != -1 && start < end) {
            Gson().fromJson(result.substring(start + 1, end), JsonpData::class.java)
        } else null

        // An empty or absent suggestion list leaves the current list as it is rather than hiding
        // it.
        if (data != null && !data.g.isNullOrEmpty()) {
            handler.post {
                activity.keywords = ArrayList(data.g)
                activity.resultList?.adapter = MrSearchHintAdapter(activity.keywords, this)
                activity.resultList?.visibility = View.VISIBLE
            }
        }
    }

    override fun onError(error: String) {
        handler.post {
            activity.resultList?.visibility = View.GONE
        }
    }

    /** A tapped suggestion fills the box and searches it. */
    override fun onItemClickListener(position: Int) =
        SearchHintClickListener(position, activity.resultList!!.adapter!!, 0).onClick(null)
}
