/*
 * An activity base class that calls into the vf singleton at each lifecycle change. On resume it
 * passes the current elapsed-realtime reading; on pause it calls updateUsingTime. Each call runs
 * before the matching superclass call.
 */
package com.drasabex.app.news.mrkw.ui.mine.activity;

import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import cn.vlion.ad.gromore.adapter.vf;

/**
 * 在 onResume/onPause 时记录使用时长
 */
public class BaseChildModeActivity extends AppCompatActivity {
    @Override
    public void onPause() {
        vf.getInstance().updateUsingTime();
        super.onPause();
    }

    @Override
    public void onResume() {
        vf.getInstance().setStartTime(SystemClock.elapsedRealtime());
        super.onResume();
    }
}
