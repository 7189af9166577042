/*
 * Holds independent methods that share no state. The static print methods each write the fixed
 * line Hello and ignore their argument array. The spin methods run a loop of ten steps with an
 * empty body. The date methods return a new Date set to the current time.
 */
package com.drasabex.app.news.mrkw.demo;

import java.util.Date;

public class BannerHelper {
    public static void printHeader(String[] args) {
        System.out.println("Hello");
    }

    void spinSlow() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinSteady() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinQuick() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printSeparator(String[] args) {
        System.out.println("Hello");
    }

    void spinMedium() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date systemDate() {
        return new Date();
    }

    public static void printFooter(String[] args) {
        System.out.println("Hello");
    }

    Date systemInstant() {
        return new Date();
    }

    void spinFast() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
