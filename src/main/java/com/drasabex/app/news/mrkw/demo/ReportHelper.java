/*
 * Stateless helpers. printWelcome writes Hello and ignores its args. The date methods each return
 * a new Date for the current time. The checkClock methods compare fresh clock reads with a saved
 * timestamp and print one of three lines. rethrowIssueA always throws a wrapped exception, and
 * spinCount loops ten times with an empty body.
 */
package com.drasabex.app.news.mrkw.demo;

import java.util.Date;

public class ReportHelper {
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateTime() {
        return new Date();
    }

    /**
     * ts holds the first reading. Later reads decide the branch: earlier than ts prints time
     * travelling, the same millisecond prints stood still, and later prints moving forward.
     */
    void checkClock() {
        long ts = System.currentTimeMillis();
        if (System.currentTimeMillis() < ts) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == ts) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws a RuntimeException whose cause is the Exception with message Failed.
     */
    void rethrowIssueA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate() {
        return new Date();
    }

    void checkClockDriftB() {
        long ts = System.currentTimeMillis();
        if (System.currentTimeMillis() < ts) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == ts) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowStamp() {
        return new Date();
    }

    void spinCount() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date currentInstant() {
        return new Date();
    }

    Date nowMoment() {
        return new Date();
    }
}
