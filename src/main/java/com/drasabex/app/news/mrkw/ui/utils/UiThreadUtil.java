/*
 * Lazily creates one process-wide instance that holds a Handler bound to the main Looper, so code
 * on any thread can post Runnables to run on the main thread, either at once or after a delay.
 * getInstance uses double-checked locking on the volatile sInstance, so only one instance is ever
 * built.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
    private static final String TAG = "ThreadManager";
    private Handler mMainHandler;

    private volatile static UiThreadUtil sInstance;

    public static UiThreadUtil getInstance() {
        if (sInstance == null) {
            synchronized (UiThreadUtil.class) {
                if (sInstance == null) {
                    sInstance = new UiThreadUtil();
                }
            }
        }
        return sInstance;
    }

    private UiThreadUtil() {
        // 绑定主线程的Looper
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    // 在主线程中中运行
    public void runOnUiThread(Runnable runnable) {
        // The runnable is always queued, even when called from the main thread, so it runs after
        // the current message finishes rather than inline.
        getMainHandler().post(runnable);
    }

    // 延迟在主线程中运行
    public void postDelayedOnUiThread(Runnable action, long delayMillis) {
        getMainHandler().postDelayed(action, delayMillis);
    }
}
