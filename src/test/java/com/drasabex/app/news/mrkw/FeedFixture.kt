/*
 * Builds the feed map in memory, writes it as feed.json next to copies of the stub server files in
 * a fresh temporary folder, and starts a LocalServer over that folder. start then sets both server
 * properties so the app and its content feed reach this server. waitUntil lets a test block until
 * the feed's background answer has been handled on the main thread.
 */
package com.drasabex.app.news.mrkw

import android.os.Looper
import com.drasabex.app.news.server.LocalServer
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import java.nio.file.Files
import org.robolectric.Shadows.shadowOf

/**
 * The local server with a content feed of its own: channel 1001 (30 one-picture items), the hot
 * words of channel 1090, and for key-word searches (channel 1022) 15 items holding "足球" in turn
 * three-picture, one-picture and video, among 3 that do not. The Baidu content stand-in reads it.
 */
object FeedFixture {
    val HOT_WORDS = listOf("足球", "天气", "高考", "电影", "旅游")

    private fun item(title: String, url: String, pics: Int = 1, video: Boolean = false) = mapOf(
        "title" to title, "type" to if (video) "video" else "news", "contentClickUrl" to url, "author" to "作者", "updateTime" to "1700000000",
        "smallImageUrls" to List(pics) { "https://img.example/$url/$it.jpg" }, "vUrl" to if (video) "$url.mp4" else ""
    )

    val feed = mapOf(
        "1001" to (1..30).map { item("频道 $it", "https://cpu.example/1001/$it.html") },
        "1090" to HOT_WORDS.map { mapOf("title" to it, "hotWord" to it, "type" to "hotkey") },
        "1022" to (1..15).map {
            // For example, it = 4 gives 4 % 3 == 1, so three pictures and no video, while it = 6
            // gives one picture and a video.
            item("足球 新闻 $it", "https://cpu.example/1022/$it.html", if (it % 3 == 1) 3 else 1, it % 3 == 0)
        } + (1..3).map { item("篮球 $it", "https://cpu.example/b/$it.html") }
    )

    fun start(): LocalServer {
        val dir = Files.createTempDirectory("feed")
        // The stub folder is resolved against the working directory, and the !! operator fails at
        // once if it is absent.
        File("stubs/server-data").listFiles()!!.forEach { it.copyTo(dir.resolve(it.name).toFile()) }
        // feed.json is written after the copy, so it replaces any stub file of the same name.
        dir.resolve("feed.json").toFile().writeText(Gson().toJson(feed))
        val server = LocalServer(dir)
        val base = server.start()
        System.setProperty("mrkw.server", base)
        System.setProperty("baidu.cpu.feed", base + "cpu/feed")
        return server
    }

    /** Runs the main looper until the condition holds (the feed answers on a thread of its own). */
    fun waitUntil(condition: () -> Boolean) {
        // Runs up to 300 rounds, each advancing the looper clock by 20 ms and sleeping 10 ms in
        // real time. It gives up after about 6 s of looper time.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
