/*
 * Tests the teen-mode password screen and the usage lock. ChildPasswordActivity reads a state
 * extra: no state sets a new password in two steps, "quit" leaves teen mode and "timeout" unlocks
 * after the time limit. The password is kept under "password" in the ChildMode preferences, which
 * prefs reads afresh on each access. The last test moves the main looper's clock to push
 * ChildModeActivity past its limit.
 */
package com.drasabex.app.news.mrkw.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.drasabex.app.news.mrkw.util.ChildModeUtil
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TeenModeTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("ChildMode", Context.MODE_PRIVATE)

    /**
     * A null state is put as a null extra, which selects the set-password path.
     */
    private fun open(state: String?) = Robolectric.buildActivity(
        ChildPasswordActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChildPasswordActivity::class.java).putExtra("state", state)
    ).setup().get()

    /**
     * Typing and then confirming make up one step of the flow.
     */
    private fun ChildPasswordActivity.enter(pwd: String) {
        binding.editPassword.setText(pwd)
        binding.btnConfirm.performClick()
    }

    @Test
    fun setThenConfirmStoresPasswordAndOpensTeenMode() {
        val a = open(null)
        a.enter("1234")
        // The first entry only moves to the confirm step: the title changes, the field is cleared
        // and nothing is stored yet.
        assertEquals("确认密码", a.binding.tvTitle.text.toString())
        assertEquals("", a.binding.editPassword.text.toString())
        a.enter("1234")
        assertEquals("1234", prefs.getString("password", null))
        assertTrue(ChildModeUtil.getInstance().isChildMode(a))
        assertEquals(ChildModeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun confirmMismatchIsRefused() {
        val a = open(null)
        a.enter("1234")
        a.enter("9999")
        assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast())
        // A mismatch stores nothing and starts nothing.
        assertNull(prefs.getString("password", null))
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun quitWithStoredPasswordClearsTeenModeAndGoesHome() {
        prefs.edit().putString("password", "1234").commit()
        val a = open("quit")
        // A wrong password clears the field, shows the error toast and leaves teen mode on.
        a.enter("0000")
        assertEquals("", a.binding.editPassword.text.toString())
        assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast())
        assertTrue(ChildModeUtil.getInstance().isChildMode(a))
        a.enter("1234")
        assertFalse(ChildModeUtil.getInstance().isChildMode(a))
        // The right password turns teen mode off, starts HomeActivityMr and finishes this screen.
        assertEquals("com.drasabex.app.news.mrkw.ui.home.HomeActivityMr", shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun timeOutLockOpensWithRightPassword() {
        prefs.edit().putString("password", "1234").commit()
        val a = open("timeout")
        a.enter("1234")
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ChildModeActivity::class.java.name, next.component!!.className)
        // The unlocked screen receives the state "available".
        assertEquals("available", next.getStringExtra("state"))
    }

    @Test
    fun usageOverLimitLocksTeenModeScreen() {
        val c = Robolectric.buildActivity(ChildModeActivity::class.java).setup()
        // Advances the looper clock by 39 minutes, and the pause and resume then make the screen
        // check its usage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(39))
        c.pause().resume()
        assertNull(shadowOf(c.get()).nextStartedActivity)
        // Two more minutes, 41 in all, pass the limit, so the check starts the password screen
        // with state "timeout".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        c.pause().resume()
        assertEquals("timeout", shadowOf(c.get()).nextStartedActivity.getStringExtra("state"))
    }
}
