/*
 * Stateless helpers. The static print methods write Hello to standard output and ignore their
 * args. The checkClock methods save a start time and print a message chosen by comparing later
 * clock reads with it. The spin methods run ten empty iterations, and currentTime returns a new
 * Date.
 */
package com.drasabex.app.news.mrkw.demo;

import java.util.Date;

public class PrintHelper {
    public static void printBeta(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints exactly one of three lines. The less-than test and the equality test each read the
     * clock separately, so they can see different times.
     */
    void checkClockTwo() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The loop changes no state, so calling it has no effect beyond the time spent.
     */
    void spinTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockOne() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentTime() {
        return new Date();
    }

    void spinOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printGamma(String[] args) {
        System.out.println("Hello");
    }

    public static void printDelta(String[] args) {
        System.out.println("Hello");
    }

    void spinThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printAlpha(String[] args) {
        System.out.println("Hello");
    }
}
