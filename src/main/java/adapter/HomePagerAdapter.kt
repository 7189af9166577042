/*
 * Backs the home ViewPager2 with one NewTypeFragment per channel, each built from that channel's
 * channel_code. The caller reports the selected page through setCurrentPosition, so that
 * getCurrentFragment can look that page's fragment up by tag in the fragment manager.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.drasabex.app.news.mrkw.ui.home.NewTypeFragment

/** The home pager: a NewTypeFragment per channel; remembers the selected page. */
class HomePagerAdapter(
    private val fragmentManager: FragmentManager,
    private val channels: MutableList<Channel>,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Only setCurrentPosition changes it. If it names no attached page, the tag lookup returns
     * null.
     */
    private var currentPosition = 0

    override fun getItemCount() = channels.size

    override fun createFragment(position: Int): Fragment = NewTypeFragment.newInstance(channels[position].channel_code)

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    /** FragmentStateAdapter tags its pages "f" + item id (the position here). */
    fun getCurrentFragment(): Fragment? = fragmentManager.findFragmentByTag("f$currentPosition")
}
