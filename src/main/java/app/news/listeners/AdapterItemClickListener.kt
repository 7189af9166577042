/*
 * Removes one entry from the given Adapter when the view is clicked; every mode value, whether 0,
 * 1 or any other, runs the same removeItem call.
 */
package app.news.listeners

import android.view.View
import com.drasabex.app.news.mrkw.ui.adapter.Adapter

/**
 * The position is fixed when the listener is built and is not re-read from the view at click time.
 */
class AdapterItemClickListener(
    private val adapter: Adapter,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {

                adapter.removeItem(position)
            }
            1 -> {
                adapter.removeItem(position)
            }
            else -> {
                adapter.removeItem(position)
            }
        }
    }
}
