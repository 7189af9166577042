// Stand-in for the Pangle content SDK (not served): runs work on the main thread.
package com.bytedance.sdk.dp.utils;

import android.os.Handler;
import android.os.Looper;

public final class DPThread {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }
}
