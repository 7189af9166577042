/*
 * Each scroll change casts target to TypeFragmentMr, so any other target throws.
 * canScrollVertically(-1) is true while the list is away from its top.
 */
package events

import android.view.View
import app.web.ScrollChangeListener
import com.drasabex.app.news.mrkw.ui.home.TypeFragmentMr

/** The app's merged lambda class. Kind 4: a feed page shows its back-to-top button once scrolled away from the top. */
class FragmentCallback(private val target: Any, private val kind: Int) : ScrollChangeListener {
    override fun onScrollChanged() {
        val binding = (target as TypeFragmentMr).binding
        binding.floatButton.visibility = if (binding.recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }
}
