/*
 * Reacts to scroll-edge events by starting load-more on the refresh layout of target, which it
 * treats as a TypeFragmentMr.
 */
package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import app.web.ScrollEdgeListener
import com.drasabex.app.news.mrkw.ui.home.TypeFragmentMr

/** The app's merged lambda class. Kind 2: a feed page that reaches its end starts its refresh layout's load-more (a no-op while one runs). */
class LayoutCallback(private val kind: Int, private val layoutManager: LinearLayoutManager, private val target: Any) : ScrollEdgeListener {
    override fun onEdgeReached(edge: Int) {
        // Only edge -1 on a non-empty list does anything. A target that is not a TypeFragmentMr
        // makes the cast throw.
        if (edge == -1 && layoutManager.itemCount > 0) (target as TypeFragmentMr).binding.refreshLayout.autoLoadMore()
    }
}
