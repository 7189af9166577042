/*
 * Stateless helpers. The static print methods write Hello regardless of args. checkClockDrift
 * prints one of three messages from comparing clock reads with a saved start. The date methods
 * return new Date objects for the current moment, the rethrow methods always throw, and
 * spinTenTimes runs an empty loop of ten steps.
 */
package com.drasabex.app.news.mrkw.demo;

import java.util.Date;

public class ProbeUtils {
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * For example, with timeStart=5000: a re-read of 4999 prints the time-travel line, a re-read
     * of 5000 on both tests prints the stood-still line, and a re-read of 5000 then 5001 prints
     * the moving-forward line.
     */
    void checkClockDrift() {
        long timeStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        return new Date();
    }

    Date currentTimestamp() {
        return new Date();
    }

    /**
     * The exception is raised and caught in the same block, then rethrown unchecked with the
     * original as its cause, so every call ends in a RuntimeException.
     */
    void rethrowIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception inner) {
            throw new RuntimeException(inner);
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception inner) {
            throw new RuntimeException(inner);
        }
    }

    void rethrowError() {
        try {
            throw new Exception("Failed");
        } catch (Exception inner) {
            throw new RuntimeException(inner);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception inner) {
            throw new RuntimeException(inner);
        }
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
