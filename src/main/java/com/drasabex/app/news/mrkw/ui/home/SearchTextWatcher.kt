/*
 * Reacts to edits in the search box of one of two screens: kind 0 casts to AuditSearchActivity and
 * any other kind to SearchActivity, so a mismatched pair throws ClassCastException. Every edit
 * shows the search button. An empty box hides the clear button and result list and toggles the
 * history block. Non-empty text hides history and fetches suggestions for the encoded query
 * through a JSONP request, whose callback posts results via handler.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.util.JsonpRequest
import java.net.URLEncoder

internal class SearchTextWatcher(private val activity: MrBaseActivity<*>, private val handler: Handler, private val kind: Int) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                val auditSearchActivity = activity as AuditSearchActivity
                // When canSearch is false, this one edit is ignored and the flag is set back to
                // true. AuditSearchWebClient clears the flag whenever a page finishes loading.
                if (!auditSearchActivity.canSearch) {
                    auditSearchActivity.canSearch = true
                    return
                }
                if (editable.length == 0) {
                    auditSearchActivity.clearButton?.visibility = View.INVISIBLE
                    auditSearchActivity.historyList?.visibility = View.GONE
                    if (auditSearchActivity.searchHistory.isNotEmpty()) {
                        // If historyList exists, it was just set to GONE, so this holds and the
                        // history layout appears. A null historyList makes it false and hides the
                        // layout.
                        val historyVisible = auditSearchActivity.historyList?.visibility == View.GONE
                        auditSearchActivity.historyLayout!!.visibility = if (historyVisible) View.VISIBLE else View.GONE
                        return
                    }
                    auditSearchActivity.historyLayout!!.visibility = View.GONE
                    return
                }
                auditSearchActivity.clearButton?.visibility = View.VISIBLE
                auditSearchActivity.historyLayout!!.visibility = View.GONE
                val query = editable.toString()
                // Form encoding turns a query such as "a b" into "a+b" in the wd parameter.
                val encodedQuery = URLEncoder.encode(query, "UTF-8")
                val url = "https://www.baidu.com/sugrec?pre=1&p=3&ie=utf-8&json=1&prod=pc&wd=" + encodedQuery + "&cb=jsonp"
                JsonpRequest(SearchSuggestionCallback(auditSearchActivity, handler)).fetch(url)
                val inputView = auditSearchActivity.searchInput!!
                // Moves the cursor to the end of the text. searchInput must be non-null, or the !!
                // throws.
                inputView.setSelection(auditSearchActivity.searchInput?.text!!.length)
            }
            else -> {
                val searchActivity = activity as SearchActivity
                // isHistoryVisible plays the same one-shot skip role here that canSearch plays for
                // AuditSearchActivity.
                if (!searchActivity.isHistoryVisible) {
                    searchActivity.isHistoryVisible = true
                    return
                }
                if (editable.length == 0) {
                    searchActivity.clearInputButton?.visibility = View.INVISIBLE
                    searchActivity.resultList?.visibility = View.GONE
                    if (searchActivity.historyList.isNotEmpty()) {
                        val historyVisible = searchActivity.resultList?.visibility == View.GONE
                        searchActivity.historyContainer!!.visibility = if (historyVisible) View.VISIBLE else View.GONE
                        return
                    }
                    searchActivity.historyContainer!!.visibility = View.GONE
                    return
                }
                searchActivity.clearInputButton?.visibility = View.VISIBLE
                searchActivity.historyContainer!!.visibility = View.GONE
                val query = editable.toString()
                val encodedQuery = URLEncoder.encode(query, "UTF-8")
                val url = "https://www.baidu.com/sugrec?pre=1&p=3&ie=utf-8&json=1&prod=pc&wd=" + encodedQuery + "&cb=jsonp"
                JsonpRequest(SearchJsonpCallback(searchActivity, handler)).fetch(url)
            }
        }
    }

    /**
     * Delegates to onBeforeChanged, which returns for every kind, so nothing happens before a
     * change.
     */
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        when (kind) {
            else -> onBeforeChanged(charSequence, i, i2, i3)
        }
    }

    private fun onBeforeChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        when (kind) {
            0, 1 -> return
            else -> return
        }
    }

    /**
     * This runs on every change, including one that empties the box, so the search button stays
     * visible after clearing.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        when (kind) {
            0 -> {
                val auditSearchActivity = activity as AuditSearchActivity
                auditSearchActivity.searchButton?.visibility = View.VISIBLE
                return
            }
            else -> {
                val searchActivity = activity as SearchActivity
                searchActivity.searchButton?.visibility = View.VISIBLE
                return
            }
        }
    }

    private fun onChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }
}
