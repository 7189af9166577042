/*
 * Checks on Robolectric that repeated detail visits raise the "active_custom_success" analytics
 * event once, and only after enough long visits. Each visit runs DetailActivityHelper's lifecycle
 * calls in order, with the paused main looper's clock moved on between resume and pause.
 */
package com.drasabex.app.news.mrkw.util

import com.drasabex.app.news.lib_base.utils.ContextHolder
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DetailActivityHelperTest {
    /** A detail visit: the page's helper is created and resumed, the user stays `seconds`, then leaves. */
    private fun visit(seconds: Long) = DetailActivityHelper().run {
        onCreate(null, "baidu")
        onResume()
        // Moving the main looper's clock on by the stay runs whatever the helper posted for that
        // span, so the visit lasts this long as far as the helper can tell.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
        onPause()
        onDestroy()
    }

    @Test
    fun theSecondVisitOfTenSecondsMeetsTheCustomActivationOnce() {
        ContextHolder.init(RuntimeEnvironment.getApplication())
        fun met() = MobclickAgent.EVENTS.count { it.id == "active_custom_success" }
        // Trace: the 9-second visit and the first 10-second one leave the count at 0. The next
        // 10-second visit raises it to 1, and a further one keeps it at 1.
        visit(9)
        visit(10)
        assertEquals(0, met())
        visit(10)
        assertEquals(1, met())
        visit(10)
        assertEquals(1, met())
    }
}
