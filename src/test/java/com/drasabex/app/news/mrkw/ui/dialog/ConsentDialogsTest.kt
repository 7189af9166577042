package com.drasabex.app.news.mrkw.ui.dialog

import agree.AgreeCallback
import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.lib_base.utils.ContextHolder
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.webviewtoapp.BrowserActivityMr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentDialogsTest {
    private val host = ContextHolder.init(RuntimeEnvironment.getApplication()).let {
        Robolectric.setupActivity(AppCompatActivity::class.java)
    }
    private var agreed = 0
    private val callback = object : AgreeCallback {
        override val activity: Activity get() = host
        override fun onAgree() { agreed++ }
    }

    private fun show() = NewAgreeDialogKt().also {
        it.callback = callback
        it.show(host.supportFragmentManager, "PRI_DIALOG_TAG")
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick().also { idle() }

    private fun second() = host.supportFragmentManager.findFragmentByTag("PRI_NOT_DIALOG_TAG") as NewNotAgreeDialogKt

    @Test
    fun refusingShowsSecondDialogWhoseAcceptStoresConsent() {
        show().click(R.id.txtDisAgree)
        second().click(R.id.layoutConfirm)
        assertTrue(SPUtils.getInstance()!!.getBoolean("agree", false))
        assertEquals(1, agreed)
    }

    @Test
    fun refusingTwiceClosesTheScreen() {
        show().click(R.id.txtDisAgree)
        second().click(R.id.txtDisAgree)
        assertTrue(host.isFinishing)
    }

    @Test
    fun linkOpensBrowserOnThatPageAndTitle() {
        val text = show().requireView().findViewById<TextView>(R.id.txtContent)!!
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(text) }
        val browser = Robolectric.buildActivity(BrowserActivityMr::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("https://policy.example/privacy_agreement/privacy.html?main=demo&pkg=com.example.news&channel=",
            shadowOf(browser.binding.webView).lastLoadedUrl)
        assertEquals("隐私政策", browser.binding.titleText.text)
    }
}
