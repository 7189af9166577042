/*
 * An Android Activity whose only lifecycle work is showing a layout when it is created. The other
 * members are standalone helpers with no shared state: one returns the current time, some wrap a
 * checked Exception into a RuntimeException, one runs an empty loop, several print "Hello" while
 * ignoring their argument, and two print a message describing how the system clock moved between
 * reads.
 */
package com.drasabex.app.news.articles;

import android.app.Activity;
import android.os.Bundle;

import com.drasabex.app.news.mrkw.R;

import java.util.Date;

public class ContentActivity extends Activity {
    Date getTimestamp() {
        return new Date();
    }

    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void idle() {
        for (int i = 0; i < 10; i++) {
            // intentionally empty
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The framework calls this when the activity is created; the superclass call comes first so
     * the Activity's base setup runs before the layout resource is inflated and made the screen
     * content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ju_com_drasabex_app_news_mrkw_yzhefq16_activity_yxgdnb1);
    }

    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }

    void reportTimeChange() {
        // The millisecond reading is taken once as the baseline, but each later branch test reads
        // the clock afresh, so the two tests can see different values.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockStatus() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
