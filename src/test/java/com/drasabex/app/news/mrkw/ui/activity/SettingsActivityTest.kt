/*
 * Robolectric tests of SettingsActivity against the shared SPUtils store. Each test starts an
 * activity, taps a row, and checks what was stored, shown or started. pickFontSize follows the
 * two-step font-size flow: choose in the picker, dismiss it, then confirm or cancel in the dialog
 * that follows.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.lib_ads.baidu.AdBuildFactory
import com.drasabex.app.news.mrkw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private fun start() = Robolectric.setupActivity(SettingsActivity::class.java)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The follow-up dialog appears only after the picker is dismissed. Its positive or negative
     * text view decides whether the choice is kept.
     */
    private fun pickFontSize(a: SettingsActivity, confirm: Boolean) {
        a.findViewById<View>(R.id.tv_font_size).performClick()
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<RadioGroup>(R.id.rg_select_font_size).check(R.id.rb_select_font_size_3)
        picker.dismiss()
        // Idling lets the follow-up dialog open before getLatestDialog is read again.
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(if (confirm) R.id.positiveTextView else R.id.negativeTextView).performClick()
    }

    @Test
    fun titleBarShowsItsTitleAndGoesBackAndTheVersionRowShowsTheVersion() {
        val a = start()
        val bar = a.findViewById<View>(R.id.settings_title_bar)
        assertTrue(bar.isShown)
        assertEquals("我的设置", bar.findViewById<TextView>(R.id.tv_title).text)
        // The version row must show the app's version name, 2.8.6.
        assertEquals("2.8.6", a.findViewById<TextView>(R.id.tv_version).text)
        bar.findViewById<View>(R.id.iv_back).performClick()
        // The back button must finish the activity.
        assertTrue(a.isFinishing)
    }

    @Test
    fun fontSizeIsStoredOnConfirmOnlyAndTheHomeScreenRestarts() {
        // Starting from "lrg", a cancelled pick must leave the stored value unchanged, and a
        // confirmed pick of the third size must store "xxl".
        SPUtils.getInstance().putString("fontsize", "lrg")
        val a = start()
        pickFontSize(a, confirm = false)
        assertEquals("lrg", SPUtils.getInstance().getString("fontsize"))
        pickFontSize(a, confirm = true)
        assertEquals("xxl", SPUtils.getInstance().getString("fontsize"))
        // Confirming must also restart the home screen.
        val restart = shadowOf(a).nextStartedActivity
        assertEquals(TabActivity::class.java.name, restart.component!!.className)
        // The restart intent must carry exactly FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.flags)
    }

    @Test
    fun recommendSwitchIsStoredUnderTheKeyTheFeedRequestReads() {
        SPUtils.getInstance().putBoolean("RECOMMEND_SWITCH", true)
        // Turning the switch off must reach the ad request, whose locknews extra becomes "0". A
        // second activity must then read the switch back as unchecked.
        start().findViewById<Switch>(R.id.setting_switch).performClick()
        assertEquals("0", AdBuildFactory.create().build().extras["locknews"])
        assertFalse(start().findViewById<Switch>(R.id.setting_switch).isChecked)
    }

    @Test
    fun clearingTheCacheRemovesItsFiles() {
        val a = start()
        // 4096 / 1024 = 4, so with this one file in the cache the row must read 4.00KB.
        File(a.cacheDir, "page.bin").writeBytes(ByteArray(4096))
        a.calculateCacheSize()
        val size = a.findViewById<TextView>(R.id.tv_cache_size)
        assertEquals("4.00KB", size.text.toString())
        a.findViewById<View>(R.id.tv_clear_cache).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Idling, sleeping 1.5 s in real time and idling again gives the clearing and the size
        // update time to be posted and run before the row is read.
        Thread.sleep(1500)
        idle()
        assertEquals("0.00KB", size.text.toString())
    }

    @Test
    fun rowsOpenTheirPagesAndTheMarketWhenANewerVersionIsKnown() {
        val a = start()
        // The privacy and agreement rows open the same page type with different "type" extras.
        a.findViewById<View>(R.id.tv_privacy_policy).performClick()
        assertEquals("privacy", shadowOf(a).nextStartedActivity.getStringExtra("type"))
        a.findViewById<View>(R.id.tv_user_agreement).performClick()
        assertEquals("agreement", shadowOf(a).nextStartedActivity.getStringExtra("type"))
        // A stored finalVersion far above the app's own makes the version row open the market page
        // for this package.
        SPUtils.getInstance().putString("finalVersion", "99999999")
        a.findViewById<View>(R.id.tv_version).performClick()
        assertEquals("market://details?id=" + a.packageName, shadowOf(a).nextStartedActivity.dataString)
        a.findViewById<View>(R.id.tv_contact).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(shadowOf(a).nextStartedActivity.dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="))
        // Tapping the mini-program row hides its first-visit dot and stores that it has been
        // visited.
        a.findViewById<View>(R.id.tv_go_small_program).performClick()
        assertEquals(View.GONE, a.findViewById<View>(R.id.view_my_version_point).visibility)
        assertFalse(SPUtils.getInstance().getBoolean("first_go_mini_program", true))
    }
}
