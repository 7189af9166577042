// Stand-in for EasyHttp's OnHttpListener (not served): result callbacks, on the main thread.
package com.hjq.http.listener;

import com.hjq.http.config.IRequestApi;

/**
 * Unlike EasyHttp's listener, this declares no start callback, so a request here reports only
 * success or failure and then onHttpEnd.
 */
public interface OnHttpListener<T> {
    void onHttpSuccess(T result);

    void onHttpFail(Throwable throwable);

    default void onHttpEnd(IRequestApi api) {
    }
}
