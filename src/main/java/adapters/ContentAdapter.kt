/*
 * Holds one channel's feed rows, news and ads alike, and renders each row through FeedRow. reset,
 * setItems and addItems map onto RowListAdapter's replace and append, so the caller decides the
 * row order.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.mrkw.ui.home.HomePageActivity

/** A channel's list: news rows and pooled ads, in the order the fragment builds. */
class ContentAdapter : RowListAdapter() {
    fun reset() = replace(emptyList())

    fun setItems(list: List<ListDTO1>) = replace(list)

    fun addItems(list: List<ListDTO1>) = append(list)

    /**
     * Returns the backing list itself. Changing it directly skips the notify calls that replace
     * and append make.
     */
    fun getItems(): MutableList<ListDTO1> = items

    override fun getItemViewType(position: Int) = FeedRow.type(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeedRow.create(parent, viewType)

    /** Items open in the selected channel (HomePageActivity.currentPage). */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        FeedRow.bind(holder, items[position], HomePageActivity.currentPage)
}
