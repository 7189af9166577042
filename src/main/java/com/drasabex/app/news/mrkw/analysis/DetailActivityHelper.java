/*
 * Treats a detail screen as active once it has been in the foreground for ten seconds in total.
 * onCreate reports a launch and builds a one-shot runnable. onResume posts it after the remaining
 * time and starts a one-second Timer that lowers that time. onPause and onDestroy cancel both.
 * Launch and active counts are static, so every instance in the process shares them.
 */
package com.drasabex.app.news.mrkw.analysis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drasabex.app.news.mrkw.MrkwApp;

import java.util.Timer;
import java.util.TimerTask;

public class DetailActivityHelper {

    private final int mConditionsCount;//达成条件的计数
    private boolean isTimer = true;
    private Handler mH;
    private Runnable mRunnableUploadActive;
    private static int LAUNCH_COUNT;
    private static int ACTIVE_COUNT;
    Timer timer = null;
    /**
     * Milliseconds still to wait before the view counts as active. For example, pausing after
     * three ticks leaves 7000, so the next onResume posts the runnable with a 7000 ms delay.
     */
    private int mConditionsTime;
    private static boolean HAS_STAT_MEET_CUSTOM_ACTIVE_COND;

    public DetailActivityHelper() {
        mConditionsCount = 2;
        mConditionsTime = 10000;
        mH = new Handler(Looper.getMainLooper());
    }


    public void onCreate(Activity activity, final String posId) {
        LAUNCH_COUNT++;
        StatsAgent.onEvent(MrkwApp.getContext().getApplicationContext(), EventId.EVENT_LAUNCH_SMART_INFO_DETAIL, DataMap.get().append("scene", "onCreate").append("posId", posId).append("launchCount", LAUNCH_COUNT));

        this.mRunnableUploadActive = new Runnable() {
            @Override
            public void run() {
                // Clearing the reference makes later onResume, onPause and onDestroy calls skip
                // their work, so each instance counts as active at most once.
                mRunnableUploadActive = null;
                ACTIVE_COUNT++;
                mConditionsTime = 10000;
                timer.cancel();
                isTimer = false;
                Log.d("DetailActivityHelper", String.valueOf(ACTIVE_COUNT));
                // Because the test is >= rather than ==, the second and every later active view
                // each call uploadCustomActive. The static flag limits the condition-met stat to
                // once per process, and that stat reports the time just reset to 10000.
                if (ACTIVE_COUNT >= mConditionsCount) {
                    Log.d("达成", String.valueOf(ACTIVE_COUNT));
                    UploadActiveUtils.getInstance().uploadCustomActive();
                    if (!HAS_STAT_MEET_CUSTOM_ACTIVE_COND) {
                        StatUtils.meet_custom_active_cond(mConditionsCount, mConditionsTime);
                        HAS_STAT_MEET_CUSTOM_ACTIVE_COND = true;
                    }
                }
                StatsAgent.onEvent(MrkwApp.getContext().getApplicationContext(), EventId.EVENT_LAUNCH_SMART_INFO_DETAIL_ACTIVE, DataMap.get().append("posId", posId).append("activeCount", ACTIVE_COUNT));
            }
        };
    }

    public void onResume() {

        if (this.mRunnableUploadActive != null) {

            // Removing first keeps at most one pending post of the runnable.
            mH.removeCallbacks(mRunnableUploadActive);
            mH.postDelayed(mRunnableUploadActive, mConditionsTime);

            timer = new Timer();
            isTimer = true;

            //记录剩余时间，再次onResume时从剩余时间继续计时
            timer.schedule(new TimerTask() {

                @Override
                public void run() {

                    // Runs on the Timer's own background thread rather than the main looper, and
                    // stops ticking once fewer than 1000 ms remain.
                    if (mConditionsTime >= 1000) {

                        if (isTimer) {
                            mConditionsTime -= 1000;
                        }
                    } else {
                        timer.cancel();
                        Log.d("DetailActivityHelper", "timer cancel");
                    }
                    Log.d("DetailActivityHelper", "mConditionsTime: " + mConditionsTime);
                }
            }, 1000, 1000);
        }
    }

    public void onPause() {
        if (this.mRunnableUploadActive != null) {
            mH.removeCallbacks(mRunnableUploadActive);
            timer.cancel();
        }
    }

    public void onDestroy() {
        if (this.mRunnableUploadActive != null) {
            mH.removeCallbacks(mRunnableUploadActive);
            timer.cancel();
        }
    }

}
