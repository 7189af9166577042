/*
 * Groups clock and date helpers with no shared state. The date methods each return a new Date for
 * the current moment. The checkClock methods compare fresh clock readings against a saved start
 * time and print one of three lines. rethrowFailed always throws an unchecked wrapper, and the
 * spin methods loop ten times doing nothing.
 */
package com.drasabex.app.news.mrkw.demo;

import java.util.Date;

public class ClockHelper {
    Date currentTimestamp() {
        return new Date();
    }

    /**
     * The catch turns the checked Exception into an unchecked RuntimeException carrying it as the
     * cause, so the method always ends by throwing.
     */
    void rethrowFailed() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each comparison reads the clock anew. Take t=1000: the first re-read gives 1000, which is
     * not less, and the second gives 1001, which is not equal, so the moving-forward line prints
     * even though the first re-read matched.
     */
    void checkClockBeta() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateTime() {
        return new Date();
    }

    /**
     * Ten iterations, i from 0 to 9, with an empty body, so the method has no effect beyond the
     * time the loop takes.
     */
    void spinAlpha() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockAlpha() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateStamp() {
        return new Date();
    }

    void spinBeta() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockGamma() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateMoment() {
        return new Date();
    }
}
