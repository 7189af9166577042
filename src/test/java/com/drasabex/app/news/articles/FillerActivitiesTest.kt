/*
 * Starts each of three activities through its own explicit intent under Robolectric, then reads
 * the text of one view in the resulting layout.
 */
package com.drasabex.app.news.articles

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.demo.BlankActivity
import com.drasabex.app.news.mrkw.placeholder.PlaceholderActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The filler activities, started by the host from an intent, show the layouts their raw numbers and bindings name. */
@RunWith(RobolectricTestRunner::class)
class FillerActivitiesTest {
    /**
     * Builds and sets up the activity, checks that the content root is a plain LinearLayout, and
     * returns the text of the view with the given id. A missing view fails at the !! operator.
     */
    private fun <T : Activity> shown(cls: Class<T>, id: Int): String {
        val activity = Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertEquals(LinearLayout::class.java, root.javaClass)
        return activity.findViewById<TextView>(id)!!.text.toString()
    }

    @Test
    fun fillerActivitiesShowTheirLayouts() {
        assertEquals("caption", shown(BlankActivity::class.java, R.id.caption))
        assertEquals("caption", shown(PlaceholderActivity::class.java, R.id.caption))
        // ContentActivity comes from this test's own package, so it needs no import.
        assertEquals("tv text qiyqff", shown(ContentActivity::class.java, R.id.tv_text_qiyqff))
    }
}
