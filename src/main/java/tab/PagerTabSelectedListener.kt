/*
 * Moves the pager to the tapped tab's position with the page animation turned off.
 */
package tab

import androidx.viewpager2.widget.ViewPager2
import com.drasabex.app.news.mrkw.ui.helper.CustomOnTabSelectedListener
import com.google.android.material.tabs.TabLayout

/** A tapped home tab shows its page at once (no smooth scroll across the pages between). */
class PagerTabSelectedListener(private val pager: ViewPager2, private val tabs: TabLayout) : CustomOnTabSelectedListener() {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Skipped when the pager already shows that page, for example when a swipe has just
        // selected this tab through TabPageChangeCallback.
        if (pager.currentItem != tab.position) pager.setCurrentItem(tab.position, false)
    }
}
