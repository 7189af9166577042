/*
 * Puts an article page and the rows after it into one RecyclerView: the coverMode -1 row becomes a
 * JavaScript-enabled WebView that loads the row's videoUrl, and every other row goes through
 * FeedRow. The WebView built in onCreateViewHolder is held so that webView() and applyFontSize can
 * reach it. Each finished page load calls onReady. setData replaces the rows and setList appends a
 * page, both through RowListAdapter.
 */
package adapter

import adapters.FeedRow
import adapters.RowListAdapter
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.mrkw.ui.home.HomePageActivity

/**
 * The article screen's list: the article (row coverMode -1, its URL in videoUrl) in a WebView,
 * then related news and ads. count()/total() are the rows seen so far and the rows in the list.
 */
class ArticleDetailAdapter(private val activity: Activity, private val onReady: () -> Unit) :
    RowListAdapter() {
    private var webView: WebView? = null
    /**
     * Highest bound position plus one. maxOf means it only grows, and setData does not lower it
     * even when the new list is shorter.
     */
    private var seen = 0

    fun setData(list: List<ListDTO1>) = replace(list)

    /** Appends a page of related rows. */
    fun setList(list: List<ListDTO1>) = append(list)

    fun webView(): WebView? = webView

    /** Text zoom for the stored "fontsize": reg, lrg, xlg, xxl scale 1.0 to 1.6 (FontSizeUtil.fontScale's values). */
    fun applyFontSize() {
        // Any unknown or missing value falls to 140, the same as xlg. For example, "lrg" gives
        // 120, a 1.2 text scale.
        val zoom = when (SPUtils.getInstance().getString("fontsize", "xlg")) {
            "reg" -> 100; "lrg" -> 120; "xxl" -> 160; else -> 140
        }
        // Does nothing until the WebView row has been created. onCreateViewHolder calls it again
        // once the view exists.
        webView?.settings?.textZoom = zoom
    }

    fun count(): Long = seen.toLong()

    fun total(): Long = items.size.toLong()

    /**
     * Giving -1 its own view type means RecyclerView never hands the WebView holder to a feed row,
     * or a feed holder to the article.
     */
    override fun getItemViewType(position: Int) = if (items[position].getCoverMode() == -1) -1 else FeedRow.type(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != -1) return FeedRow.create(parent, viewType)
        val web = WebView(activity)
        web.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        web.settings.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) = onReady()
        }
        // A second WebView holder replaces this reference, so webView() returns the most recently
        // created one.
        webView = web
        applyFontSize()
        return object : RecyclerView.ViewHolder(web) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding position 4 makes seen at least 5.
        seen = maxOf(seen, position + 1)
        val item = items[position]
        // A null videoUrl is passed to the WebView as an empty string.
        if (item.getCoverMode() == -1) (holder.itemView as WebView).loadUrl(item.getVideoUrl() ?: "")
        else FeedRow.bind(holder, item, HomePageActivity.currentPage)
    }
}
