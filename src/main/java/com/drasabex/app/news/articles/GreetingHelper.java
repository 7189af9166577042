/*
 * Independent helpers with no fields or call order. Two return a new Date for the moment of the
 * call, one always throws a RuntimeException wrapping a checked Exception, several loop ten times
 * doing nothing, and several print "Hello" and ignore their array argument.
 */
package com.drasabex.app.news.articles;

import java.util.Date;

public class GreetingHelper {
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

    Date getCurrentDate() {
        return new Date();
    }

    void idle() {
        for (int i = 0; i < 10; i++) {
            // intentionally empty
        }
    }

    void loopTenTimes() {
        for (int i = 0; i < 10; i++) {
            // intentionally empty
        }
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
            // intentionally empty
        }
    }

    /**
     * The loop counts i from 0 to 9 with an empty body, so it produces no result or side effect.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
            // intentionally empty
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
}
