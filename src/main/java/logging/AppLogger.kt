/*
 * Every overload ends in d, info or error, and each of those checks the one enabled flag before
 * calling android.util.Log. The two String extensions log their receiver under the "AppLogger"
 * tag.
 */
package logging

import android.util.Log

/**
 * The app's one logger, over android.util.Log. Logs until init runs, then only in debug builds.
 */
object AppLogger {
    private const val TAG = "AppLogger"
    private var enabled = true

    @JvmStatic fun init(debug: Boolean) { enabled = debug }
    @JvmStatic fun d(tag: String, msg: String) { if (enabled) Log.d(tag, msg) }
    @JvmStatic fun debug(msg: String) = d(TAG, msg)
    @JvmStatic fun debug(tag: String, msg: String) = d(tag, msg)
    @JvmStatic fun log(msg: String) = d(TAG, msg)
    @JvmStatic fun log(tag: String, msg: String) = d(tag, msg)
    @JvmStatic fun logWithTag(tag: String, msg: String) = d(tag, msg)
    @JvmStatic fun print(msg: Any?) = d(TAG, msg.toString())
    @JvmStatic fun info(msg: String) = info(TAG, msg)
    @JvmStatic fun info(tag: String, msg: String) { if (enabled) Log.i(tag, msg) }
    /**
     * When msg is a Throwable it is also passed as the throwable, so Log.e adds its stack trace. A
     * null msg logs as the text "null".
     */
    @JvmStatic fun error(msg: Any?) { if (enabled) Log.e(TAG, msg.toString(), msg as? Throwable) }
    @JvmStatic fun e(t: Throwable) = error(t)
    @JvmStatic fun logException(t: Throwable) = error(t)
}

fun String.logD() = AppLogger.d("AppLogger", this)

fun String.printLog() = AppLogger.log(this)
