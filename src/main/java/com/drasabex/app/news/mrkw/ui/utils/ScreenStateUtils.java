/*
 * Reports whether the screen is on by asking the system PowerManager, and answers true when that
 * service comes back null.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 获取手机屏幕状态类
 */
public class ScreenStateUtils {

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            return pm.isScreenOn();
        }
        return true;
    }
}
