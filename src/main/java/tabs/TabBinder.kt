/*
 * Attaches a TabLayoutMediator that builds one tab per pager page and names each tab from
 * channels.
 */
package tabs

import androidx.viewpager2.widget.ViewPager2
import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** One tab per channel, titled with its name, kept in step with the pager. */
object TabBinder {
    @JvmStatic
    fun bind(tabLayout: TabLayout, viewPager: ViewPager2, channels: List<Channel>) {
        // channels needs at least as many entries as the pager's adapter has items, or
        // channels[position] throws.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = channels[position].channel_name }.attach()
    }
}
