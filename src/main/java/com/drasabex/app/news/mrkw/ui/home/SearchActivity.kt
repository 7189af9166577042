/*
 * Runs a search screen that keeps a most-recent-first list of up to 20 past queries in shared
 * preferences and shows them as tags. initData wires the views and defers the soft keyboard.
 * performSearch writes each submitted query to the front of the stored history and then calls
 * refreshHistoryTags. refreshHistoryTags rereads the stored list and rebuilds the tag adapter. The
 * companion methods save and load that list as one comma-separated string, so every reader goes
 * through the same stored value instead of a cached copy.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Context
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
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.FragmentWebPageBinding
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.GItem
import com.drasabex.app.news.mrkw.weight.flowlayout.TagMrFlowLayout
import com.drasabex.app.news.infostream.app.config.SPUtils
import java.util.ArrayList

class SearchActivity : MrBaseActivity<FragmentWebPageBinding>()  {
    var searchInput: AppCompatEditText? = null
    var tagLayout: TagMrFlowLayout? = null
    var historyContainer: LinearLayout? = null
    var historyAdapter: SuggestionAdapter? = null
    var searchButton: TextView? = null
    var deleteHistoryButton: ImageView? = null
    var clearInputButton: ImageView? = null
    var backButton: ImageView? = null
    var keywords = ArrayList<GItem>()
    /**
     * Filled from preferences when the activity object is constructed, and replaced by a fresh
     * load on each refreshHistoryTags call.
     */
    var historyList: MutableList<String> = loadSearchHistory()
    var isHistoryVisible = true
    var resultList: RecyclerView? = null

    override fun inflateBinding(): FragmentWebPageBinding {
        return FragmentWebPageBinding.inflate(layoutInflater)
    }

    override fun initData() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(findViewById<View>(R.id.header_layout))
            .navigationBarColor(R.color.transparent).init()
        searchInput = findViewById(R.id.search_input)
        // Focus is requested first so the delayed showSoftInput below has a focused editor to
        // attach to.
        searchInput?.requestFocus()
        searchInput?.isFocusable = true;
        searchInput?.isFocusableInTouchMode = true;
        val handler = Handler(Looper.getMainLooper())
        // The 300 ms delay gives the window time to attach before the keyboard is requested on its
        // decor view.
        searchInput?.postDelayed({
            val imm =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val dec = this.window.decorView
            imm.showSoftInput(dec, 0)
        }, 300)
        // The main-looper handler is handed to the text watcher, so any work it schedules runs on
        // the UI thread.
        searchInput?.addTextChangedListener(SearchTextWatcher(this, handler, 1))
        searchInput?.setOnEditorActionListener(SearchEditorActionListener(this, 1));
        clearInputButton = findViewById(R.id.back_icon)
        tagLayout = findViewById(R.id.tag_layout)
        historyContainer = findViewById(R.id.history_layout)
        searchButton = findViewById(R.id.cancel_search)
        deleteHistoryButton = findViewById(R.id.bt_clear_input)
        backButton = findViewById(R.id.bt_delete_history)
        resultList = findViewById(R.id.result_list)
        // All four buttons share SearchClickListener, and the integer 0 to 3 is what tells their
        // clicks apart.
        searchButton?.setOnClickListener(SearchClickListener(this,0))
        refreshHistoryTags()
        deleteHistoryButton?.setOnClickListener(SearchClickListener(this,1))
        clearInputButton?.setOnClickListener(SearchClickListener(this,2))
        backButton?.setOnClickListener(SearchClickListener(this,3))
    }

    /**
     * Rebuilds the tag adapter from a fresh read rather than from historyList, so it reflects
     * whatever performSearch last saved.
     */
    fun refreshHistoryTags() {
        historyList = loadSearchHistory()

        historyAdapter = SuggestionAdapter(this, historyList, 1)
        tagLayout!!.adapter = historyAdapter
        tagLayout!!.setOnTagClickListener(HomeTabAndSearchTagCallback(this,8))

        // A non-empty history is only made visible while the result list is GONE. If results are
        // showing, the container's visibility is left unchanged.
        if (historyList!!.isNotEmpty()) {
            if (resultList != null && resultList!!.visibility == View.GONE) {
                historyContainer!!.visibility = View.VISIBLE
            }
        } else {
            historyContainer!!.visibility = View.GONE
        }
    }

    /**
     * Does nothing for empty input. Otherwise it updates the stored history and then refreshes the
     * tags, which must follow the save to pick up the new entry.
     */
    fun performSearch() {
        if (!TextUtils.isEmpty(searchInput!!.text)) {
            searchInput?.clearFocus()
            val searchText = searchInput!!.text.toString()
            val currentHistory = loadSearchHistory()
            // A repeat query is moved rather than duplicated. For example, with ["b","a"] and
            // input "a", the list becomes ["a","b"]. A new query into a full 20-entry list drops
            // index 19 before the insert, keeping 20.
            if (currentHistory.contains(searchText)) {
                currentHistory.remove(searchText)
            } else if (currentHistory.size >= 20) {
                currentHistory.removeAt(19)
            }
            currentHistory.add(0, searchText)
            saveSearchHistory(currentHistory)
            refreshHistoryTags()
            hideKeyboard(searchInput!!)
        }
    }

    fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0) }


    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * A null list is stored as an empty value, which loadSearchHistory turns back into an
         * empty list.
         */
        fun saveSearchHistory(history: MutableList<String>?) {
            if (history == null) {
                SPUtils.getInstance()!!
                    .putString("search_history", "")
            } else {
                // Each entry is followed by a comma, so ["a","b"] is stored as "a,b," with a
                // trailing separator.
                val cleaned = StringBuilder()
                for (i in history.indices) {
                    cleaned.append(history[i] + ",")
                }
                SPUtils.getInstance()!!
                    .putString("search_history", cleaned.toString())
            }
        }

        /**
         * Always returns a new mutable list, so callers may edit it before passing it to
         * saveSearchHistory.
         */
        fun loadSearchHistory():MutableList<String> {
            val storedHistory = SPUtils.getInstance()!!
                .getString("search_history")

            if (TextUtils.isEmpty(storedHistory)) {
                return ArrayList()
            }

            val parts = ArrayList<String>()
            val splitEntries =
                storedHistory!!.split(",".toRegex())

            // Trailing empty entries (from the final separator) are dropped
            if (!splitEntries.isEmpty()) {
                // Walks back to the last non-empty entry. For "a,b," the split gives ["a","b",""].
                // The second previous() returns "b" at index 1, so take(2) yields ["a","b"].
                val iterator = splitEntries.listIterator(splitEntries.size)
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length != 0) {
                        val validEntries = splitEntries.take(iterator.nextIndex() + 1)
                        parts.addAll(validEntries)
                        return parts
                    }
                }
            }

            // Reached only when every split entry is empty, as with a stored ",", which gives an
            // empty list.
            val emptyList = emptyList<String>()
            parts.addAll(emptyList)
            return parts
        }

    }
}
