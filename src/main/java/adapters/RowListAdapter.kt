/*
 * Base of the feed adapters. It keeps the rows in one mutable list and offers two ways to change
 * it: replace, which redraws everything, and append, which notifies only the inserted range.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean.ResultDTO.ListDTO1

/** A 3.0.8 list of feed rows that its screen replaces or extends page by page. */
abstract class RowListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField protected val items = mutableListOf<ListDTO1>()

    protected fun replace(list: List<ListDTO1>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    protected fun append(list: List<ListDTO1>) {
        val start = items.size
        items.addAll(list)
        // With 10 rows and a page of 5, this reports positions 10 to 14 as inserted.
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = items.size
}
