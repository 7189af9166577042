/*
 * Records in scrolledDown whether any downward scroll happened. Each time the list becomes idle,
 * it passes that flag to every listener and then clears it.
 */
package scroll

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/** Tells its listeners when a list that was scrolled down comes to rest. */
class LoadMoreHelper(private val activity: Activity) : RecyclerView.OnScrollListener() {
    private val listeners = mutableListOf<OnLoadMoreListener>()
    private var scrolledDown = false

    fun addListener(listener: OnLoadMoreListener) {
        listeners.add(listener)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Any positive dy sets the flag, and upward scrolls never clear it.
        if (dy > 0) scrolledDown = true
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Dragging and settling states are ignored, and so is a finishing activity. In those cases
        // the flag is kept for the next idle.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || activity.isFinishing) return
        listeners.forEach { it.onLoadMore(scrolledDown) }
        scrolledDown = false
    }
}
