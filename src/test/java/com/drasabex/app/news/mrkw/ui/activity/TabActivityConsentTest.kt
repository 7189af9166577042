/*
 * Covers the consent flow of the home screen. Each test runs on a HomeHost with a fresh server and
 * dropped stores, and the host is stopped afterwards. A first launch shows the consent dialog over
 * the splash. Agreeing stores the choice, starts the analytics and push SDKs, shows four tabs and
 * reports activation to the server. Refusing shows a reminder, and cancelling it closes the app.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.app.Dialog
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.HomeHost
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.dataBinding
import com.drasabex.app.news.mrkw.databinding.ActivityCommonWebBinding
import com.drasabex.app.news.mrkw.databinding.ActivityTabBinding
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TabActivityConsentTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server and freshly
     * dropped stores.
     */
    private val host = HomeHost()

    @After
    fun stop() = host.stop()

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun <T : View> Dialog.view(id: Int): T = findViewById(id)

    @Test
    fun firstStartShowsConsentDialogOverHome() {
        val activity = host.launch().get()
        assertTrue(dialog().isShowing)
        assertEquals("感谢您下载并使用每日快闻！我们非常重视您的个人信息和隐私保护。", dialog().view<TextView>(R.id.content_text).text.toString())
        // Before any choice is made, the splash holder stays visible under the dialog.
        assertEquals(View.VISIBLE, activity.dataBinding<ActivityTabBinding>().splashHolder.visibility)
    }

    @Test
    fun agreeStoresChoiceStartsSdksShowsTabsAndReportsActivation() {
        val app = RuntimeEnvironment.getApplication()
        // The permission and IMEI are set before launch, so they are already in place when
        // agreeing runs.
        shadowOf(app).grantPermissions("android.permission.READ_PRIVILEGED_PHONE_STATE")
        shadowOf(app.getSystemService(TelephonyManager::class.java)!!).setImei(0, "861234567890123")
        val activity = host.launch().get()
        dialog().view<View>(R.id.agree).performClick()

        assertTrue(SPUtils.getInstance().getBoolean("agree", false))
        assertTrue(UMConfigure.inited && PushAgent.getInstance(app).started)
        val binding = activity.dataBinding<ActivityTabBinding>()
        // The pager fills asynchronously, so the test polls until it holds four pages.
        assertTrue(host.waitFor { (binding.viewPager.adapter?.count ?: 0) == 4 })
        assertEquals(View.GONE, binding.splashHolder.visibility)
        assertEquals("推荐", binding.tabs.getTabAt(0)!!.text)
        // Activation goes to a request whose path ends in data_retrieval. Its JSON body must name
        // the package and carry dataType 101.
        assertTrue(host.waitFor { host.server.requests().any { it.path!!.endsWith("data_retrieval") } })
        val body = host.server.requests().first { it.path!!.endsWith("data_retrieval") }.body.readUtf8()
        assertTrue(body, body.contains("\"pkg\":\"com.drasabex.app.news.mrkw\"") && body.contains("\"dataType\":101"))

        // After a reset, a second launch must show no dialog, because the agreement is now stored.
        ShadowDialog.reset()
        host.launch()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun refuseShowsReminderThenCancelLeaves() {
        val activity = host.launch().get()
        // Tapping disagree2 replaces the consent dialog with a reminder, which is read through
        // getLatestDialog.
        dialog().view<View>(R.id.disagree2).performClick()
        assertEquals("请您先同意相关协议和隐私政策再继续使用", dialog().view<TextView>(R.id.alertTitle).text.toString())
        dialog().view<View>(R.id.cancel).performClick()
        // Cancelling the reminder must finish the activity without storing an agreement.
        assertTrue(activity.isFinishing)
        assertFalse(SPUtils.getInstance().getBoolean("agree", false))
    }

    @Test
    fun privacyLinkOpensItsPage() {
        val activity = host.launch().get()
        // Characters 21 to 27 of this text carry the privacy link's ClickableSpan, and calling its
        // onClick acts as a tap.
        val text = dialog().view<TextView>(R.id.text_view2)
        (text.text as Spanned).getSpans(21, 27, ClickableSpan::class.java)[0].onClick(text)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)

        // The started intent is replayed into a real CommonWebActivity to check the page it loads
        // and its title.
        val web = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()
        val binding = web.dataBinding<ActivityCommonWebBinding>()
        // The web view is read as the first child of the container.
        val webView = binding.flWebViewContainer.getChildAt(0) as WebView
        assertEquals("http://www.app-docs.example/privacy_policy.html", shadowOf(webView).lastLoadedUrl)
        assertEquals("隐私政策", binding.titleBar.title)
    }
}
