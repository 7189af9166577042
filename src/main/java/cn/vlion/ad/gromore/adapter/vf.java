/*
 * Singleton usage counter. setStartTime marks a start, updateUsingTime adds the time elapsed since
 * that start, and isTimeOut compares the running sum with LIMIT.
 */
package cn.vlion.ad.gromore.adapter;

import android.os.SystemClock;

/**
 * The app's teen-mode usage timer (its own class under this name). BaseChildModeActivity starts it
 * on resume and adds the time since then on pause; past LIMIT the teen-mode screen locks.
 */
public final class vf {
    /** 40 minutes of use. */
    public static final long LIMIT = 40 * 60 * 1000L;
    private static final vf INSTANCE = new vf();
    private long startTime;
    private long usingTime;

    public static vf getInstance() {
        return INSTANCE;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Expects a start taken from SystemClock.elapsedRealtime. Calling this twice without a new
     * start counts the same span twice.
     */
    public void updateUsingTime() {
        usingTime += SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * usingTime is never reset here, so once this returns true it stays true for the life of the
     * process.
     */
    public boolean isTimeOut() {
        return usingTime >= LIMIT;
    }
}
