/*
 * Selects the tab that matches each newly shown page.
 */
package tab

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** A swiped-to page selects its tab. */
class TabPageChangeCallback(private val tabs: TabLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Skipping an already-selected tab stops a tap-driven page change from selecting its tab a
        // second time.
        if (tabs.selectedTabPosition != position) tabs.selectTab(tabs.getTabAt(position))
    }
}
