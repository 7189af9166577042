/*
 * Stateless helpers. The rethrow methods always throw a RuntimeException that wraps a checked
 * Exception with message Failed. The spin methods run empty ten-step loops, and the checkClock
 * methods print one of three lines from successive clock readings. currentDate returns a new Date,
 * and the static print methods write Hello and ignore their arguments.
 */
package com.drasabex.app.news.mrkw.demo;

import java.util.Date;

public class NoticeHelper {
    /**
     * Wrapping the caught checked exception lets the method declare no throws clause, while the
     * original stays reachable through getCause.
     */
    void rethrowIssueB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowIssueC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * A result below t happens only if the system clock was set back between reads. A result equal
     * to t means both reads fell in the same millisecond. The equality test uses a third read, so
     * these two cases are judged on different readings.
     */
    void checkClockSkew() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        return new Date();
    }

    void checkClockJump() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printIntro(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    void spinRound() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
