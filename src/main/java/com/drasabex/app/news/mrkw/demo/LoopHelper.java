/*
 * Independent helpers with no shared state. The printHi method writes Hello and ignores its
 * argument. The spin methods run empty ten-step loops, the today methods each return a new Date
 * for the current time, and the rethrow methods always throw a RuntimeException that wraps a
 * checked Exception.
 */
package com.drasabex.app.news.mrkw.demo;

import java.util.Date;

public class LoopHelper {
    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    void spinLoopA() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date todayDate() {
        return new Date();
    }

    /**
     * Never returns normally. Callers always receive a RuntimeException whose cause carries the
     * message Failed.
     */
    void rethrowBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date todayInstant() {
        return new Date();
    }

    void spinLoopB() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void rethrowFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopC() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date todayStamp() {
        return new Date();
    }

    Date todayMoment() {
        return new Date();
    }
}
