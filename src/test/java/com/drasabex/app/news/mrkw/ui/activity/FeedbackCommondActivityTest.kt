/*
 * Two start-up checks: FeedbackActivity binds its view model and sets its title, and
 * CommondActivity started with index 1 shows the user agreement page.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivityFeedbackBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackCommondActivityTest {
    @Test
    fun feedbackStartsWithItsFormBoundToItsViewModel() {
        val a = Robolectric.setupActivity(FeedbackActivity::class.java)
        // The data binding is read from the tag of the content root. A non-null mVm means the view
        // model was set on it.
        val binding = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).tag as ActivityFeedbackBinding
        assertNotNull(binding.mVm)
        assertEquals("Feedback", a.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun commondShowsTheUserAgreementOfTheFlavor() {
        val a = Robolectric.buildActivity(CommondActivity::class.java,
            Intent().putExtra("index", 1)).setup().get()
        // Idling lets the web view's load run before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("用户协议", a.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("http://www.policy-site.example/user_agreement.html", shadowOf(a.webView).lastLoadedUrl)
    }
}
