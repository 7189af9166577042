/*
 * Reports an outcome as text: the response on success, the error on failure.
 */
package com.drasabex.app.news.mrkw.util;

public interface ResultCallback {
    void onSuccess(String response);
    void onError(String error);
}
