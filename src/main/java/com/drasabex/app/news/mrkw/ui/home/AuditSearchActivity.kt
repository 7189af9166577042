/*
 * Runs a search screen that loads the typed query into an embedded web view and keeps a
 * most-recent-first history in SPUtils under "search_history", stored as one comma-terminated
 * string. initView wires the views and gives AuditSearchClickListener a different int, 0 to 3, for
 * each button. Each search rewrites the stored string and then calls refreshHistory, which reloads
 * that string and rebuilds the tag adapter, so the tags come from storage rather than from the
 * in-memory field.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.AuditWebPageBinding
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.GItem
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.weight.EasyNestedWebView
import com.drasabex.app.news.mrkw.weight.flowlayout.TagMrFlowLayout

class AuditSearchActivity : MrBaseActivity<AuditWebPageBinding>() {

    var searchInput: AppCompatEditText? = null
    var searchButton: TextView? = null
    var deleteHistoryButton: ImageView? = null
    var tagLayout: TagMrFlowLayout? = null
    var tagAdapter: SuggestionAdapter? = null
    var historyLayout: LinearLayout? = null
    var clearButton: ImageView? = null
    var closeButton: ImageView? = null
    var webView: EasyNestedWebView? = null
    var historyList: RecyclerView? = null
    var keywords = ArrayList<GItem>()
    var canSearch = true
    /**
     * Reads SPUtils while the activity is being constructed, so the store must already be
     * set up.
     */
    var searchHistory = loadHistory()

    override fun inflateBinding(): ViewBinding {
        return AuditWebPageBinding.inflate(layoutInflater,null,false)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(findViewById<View>(R.id.ll_title))
            .navigationBarColor(R.color.title_bar_bg_day).init()

        searchInput = findViewById(R.id.et_search)
        val handler = Handler(Looper.getMainLooper())
        // The 300 ms delay makes the keyboard request run after initView has returned, not in the
        // middle of it.
        searchInput?.postDelayed({ //显示软键盘
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
        }, 300)

        searchInput?.addTextChangedListener(SearchTextWatcher(this,handler, 0))
        searchInput?.setOnEditorActionListener(SearchEditorActionListener(this, 0))
        webView = findViewById(R.id.webview)
        clearButton = findViewById(R.id.iv_clear)
        tagLayout = findViewById(R.id.flexboxLayout)
        historyLayout = findViewById(R.id.ll_history)
        searchButton = findViewById(R.id.tv_search_button)
        deleteHistoryButton = findViewById(R.id.iv_back)
        historyList = findViewById(R.id.rv_search_history)
        closeButton = findViewById(R.id.iv_close)
        searchButton?.setOnClickListener(AuditSearchClickListener(this, 0))
        // refreshHistory dereferences tagLayout and historyLayout with !!, so it has to run after
        // both are found above.
        refreshHistory()
        deleteHistoryButton?.setOnClickListener(AuditSearchClickListener(this, 1))
        webView?.webViewClient = AuditSearchWebClient(this)
        webView?.requestFocus();
        clearButton?.setOnClickListener(AuditSearchClickListener(this, 2))
        closeButton?.setOnClickListener(AuditSearchClickListener(this, 3))
    }

    fun refreshHistory() {
        searchHistory = loadHistory()
        tagAdapter = SuggestionAdapter(this, searchHistory, 0)
        tagLayout!!.adapter = tagAdapter
        tagLayout!!.setOnTagClickListener(AuditHistoryTagClickListener(this, 3))


        // When entries are stored, the history block is shown only while historyList is GONE, and
        // a null historyList leaves it as it is. When there are no entries, the block is hidden
        // either way.
        if (searchHistory.isNotEmpty()) {
            if (historyList?.visibility == View.GONE) {
                historyLayout!!.visibility = View.VISIBLE
            }
        } else {
            historyLayout!!.visibility = View.GONE
        }
    }


    /**
     * Empty input does nothing. Otherwise the query is percent-encoded into the search URL, and
     * the history is re-read from storage rather than taken from searchHistory.
     */
    fun performSearch() {
        if (TextUtils.isEmpty(searchInput!!.text)) {
            return
        }
        val searchText = searchInput!!.text.toString()
        webView?.loadUrl("https://www.baidu.com/s?wd=" + Uri.encode(searchText))
        webView?.visibility = View.VISIBLE

        val history = loadHistory()
        // A repeated query moves to the front instead of being duplicated. A new query at 20
        // entries first drops index 19, so the list stays at 20 after the insert.
        if (history.contains(searchText)) {
            history.remove(searchText)
        } else if (history.size >= 20) {
            history.removeAt(19)
        }
        history.add(0, searchText)
        saveHistory(history)
        //还需要刷新历史记录
        refreshHistory()

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchInput!!.windowToken, 0)
    }
    companion object {
        const val DEFAULT_FLAG = 0




        /**
         * Appends a comma after every entry, so ["a","b"] is stored as "a,b,", while null or an
         * empty list stores an empty string. An entry that contains a comma comes back as several
         * entries on load.
         */
        fun saveHistory(list: ArrayList<String>?) {
            if (list == null) {
                val editor = SPUtils.getInstance()!!
                editor.putString("search_history", "")
            } else {
                val historyString = StringBuilder()
                for (i in list.indices) {
                    historyString.append(list[i] + ",")
                }
                val editor = SPUtils.getInstance()!!
                editor.putString("search_history", historyString.toString())
            }
        }

        /**
         * Splits on commas and drops only the trailing empty pieces. "a,b," splits into
         * ["a","b",""], the backward walk stops at "b" where nextIndex() is 1, and take(2) gives
         * ["a","b"]. Empty pieces in the middle are kept, and a string of only commas gives an
         * empty list.
         */
        fun loadHistory(): ArrayList<String> {
            val editor = SPUtils.getInstance()!!
            val result = editor.getString("search_history")
            if (TextUtils.isEmpty(result)) {
                return ArrayList()
            } else {
                val history = result!!.split(",".toRegex())
                val result1 = ArrayList<String>()
                // 去掉末尾的空项
                if (history.isNotEmpty()) {
                    val iterator: ListIterator<String> = history.listIterator(history.size)
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length != 0) {
                            result1.addAll(history.take(iterator.nextIndex() + 1))
                            return result1
                        }
                    }
                }
                result1.addAll(emptyList())
                return result1
            }
        }
    }
}
