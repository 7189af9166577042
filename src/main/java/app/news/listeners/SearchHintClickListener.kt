/*
 * Copies a search hint into the search box and runs the search on click. The mode picks which
 * adapter type to cast to, and through that adapter's listener it reaches the owning activity. It
 * then fills its input with the keyword at the stored position, moves the cursor to the end and
 * calls performSearch.
 */
package app.news.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.mrkw.ui.adapter.MrSearchHintAdapter
import com.drasabex.app.news.mrkw.ui.adapter.SearchHintAdapter

class SearchHintClickListener(
    private val position: Int,
    private val adapter: RecyclerView.Adapter<*>,
    private val mode:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode){
            0 -> {
                // Mode 0 requires a MrSearchHintAdapter, and any other mode requires a
                // SearchHintAdapter; passing the other type throws ClassCastException.
                val adapter=adapter as MrSearchHintAdapter
                val index = position
                // A position of -1 means no item, so the click is ignored.
                if (index != -1) {
                    // The flag is set before setText, so anything reacting to the text change
                    // already sees the new value.
                    adapter.listener!!.activity.isHistoryVisible = false
                    adapter.listener!!.activity.searchInput!!.setText(adapter.listener!!.activity.keywords[index]?.q.toString())
                    // Moves the cursor to the end of the inserted keyword.
                    adapter.listener!!.activity.searchInput!!.setSelection(adapter.listener!!.activity.searchInput?.text!!.length)
                    adapter.listener!!.activity.performSearch()
                }
            }
            else -> {
                val adapter=adapter as SearchHintAdapter
                val index = position
                if (index != -1) {
                    adapter.listener!!.activity.canSearch = false
                    adapter.listener!!.activity.searchInput!!.setText(adapter.listener!!.activity.keywords[index]?.q.toString())
                    adapter.listener!!.activity.searchInput!!.setSelection(adapter.listener!!.activity.searchInput?.text!!.length)
                    adapter.listener!!.activity.performSearch()
                }
            }
        }
    }
}
