/*
 * Stateless helpers. Two print "Hello" regardless of their argument, and several always end by
 * throwing a RuntimeException that wraps a checked Exception. Two print one of three messages
 * depending on whether the clock went back, stayed the same or advanced, and one runs an empty
 * loop.
 */
package com.drasabex.app.news.articles;

public class MiscHelper {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void failWithException() {
        // Throwing inside the try means the catch always runs; wrapping turns the checked
        // Exception into an unchecked one that needs no throws clause, and getCause() returns the
        // original with message "Failed".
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

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportTimeChange() {
        // Example: with start 1000, a second reading of 999 prints the first message. Otherwise a
        // third reading of 1000 prints the second message and any other value prints the third, so
        // a clock that ticks between the two tests can skip the equality case.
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

    void throwAndWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failFast() {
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
}
