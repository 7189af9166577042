/*
 * Immutable EventBus payload; getInstance builds a new object on every call, so no two posts share
 * one.
 */
package com.drasabex.app.news.mrkw.ui.bean;

/** An EventBus message: 1554 font size changed, 1555 teen mode quit, 1557 ad pool refilled. */
public class MessageWrap {
    public final int message;

    private MessageWrap(int message) {
        this.message = message;
    }

    public static MessageWrap getInstance(int message) {
        return new MessageWrap(message);
    }
}
