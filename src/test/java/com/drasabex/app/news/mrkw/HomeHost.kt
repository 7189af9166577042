/*
 * Owns one LocalServer for its whole life. The constructor starts the server and sets the two
 * server properties before any activity exists, launch builds the home activity, and stop shuts
 * the server down.
 */
package com.drasabex.app.news.mrkw

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.os.Looper
import com.drasabex.app.news.mrkw.ui.activity.TabActivity
import com.drasabex.app.news.mrkw.ui.home.dropStores
import com.drasabex.app.news.server.LocalServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.nio.file.Path

/** The data binding that the screen's layout root carries. */
@Suppress("UNCHECKED_CAST")
fun <T> Activity.dataBinding(): T = findViewById<ViewGroup>(android.R.id.content).getChildAt(0).tag as T

/** Starts the local server, points the app at it and launches the home screen as Android would. */
class HomeHost(data: Path? = null) {
    /**
     * With a data path the server serves that folder; otherwise the no-argument constructor is
     * used.
     */
    val server = if (data == null) LocalServer() else LocalServer(data)

    /**
     * Runs at construction, so every activity launched later already sees this server's address.
     */
    init {
        val base = server.start()
        System.setProperty("mrkw.server", base)
        System.setProperty("baidu.cpu.feed", base + "cpu/feed")
        // The settings stores are process singletons: a new test process starts with new stores.
        dropStores()
    }

    fun launch(intent: Intent? = null) = Robolectric.buildActivity(TabActivity::class.java, intent).setup()

    /**
     * Checks what on the test thread every 20 ms, idling the main looper between checks. It
     * returns false instead of throwing once 10 s of real time have passed.
     */
    fun waitFor(what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return true
    }

    fun stop() = server.shutdown()
}
