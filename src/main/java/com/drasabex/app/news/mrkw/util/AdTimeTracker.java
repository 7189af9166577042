/*
 * Keeps ad timing state in one lazily created shared instance. resetTime2 erases every stored
 * preference except first_show in a single commit, then clears hasShown and lastShowTime, leaving
 * lastClickTime unchanged.
 */
package com.drasabex.app.news.mrkw.util;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

public final class AdTimeTracker {

    public long lastClickTime;
    public long lastShowTime;
    public boolean hasShown;

    public static AdTimeTracker instance;

    public static AdTimeTracker getInstance() {
        if (instance == null) {
            instance = new AdTimeTracker();
        }
        return instance;
    }

    public AdTimeTracker() {
        lastShowTime = 0;
        hasShown = false;
        lastClickTime = 0;
    }

    //清空，开始计时
    public void resetTime2(SharedPreferences prefs) {
        Log.d("h", "resetTime()");
        SharedPreferences.Editor editor = prefs.edit();
        // Removals are only queued on the editor, so the loop never alters the key set it walks.
        Set<String> keys = prefs.getAll().keySet();
        for (String str : keys) {
            if (str.equals("first_show")) {
                continue;
            }
            // 删除存储的键值对
            editor.remove(str);
        }
        // commit writes synchronously before the fields are cleared.
        editor.commit();
        hasShown = false;
        lastShowTime = 0;
    }
}
