/*
 * Forwards each WebView loading-progress update to an optional ProgressCallback after the platform
 * handling has run.
 */
package com.drasabex.app.news.mrkw.weight;

import android.webkit.WebChromeClient;
import android.webkit.WebView;


import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class CustomWebChromeClient extends WebChromeClient {

    @Nullable
    private final ProgressCallback callback;

    public CustomWebChromeClient() {
        // Mask bit 1 is set, so this client has no callback.
        this(null,1,null);
    }

    public CustomWebChromeClient(@Nullable ProgressCallback callback) {
        this.callback = callback;
    }

    public CustomWebChromeClient(ProgressCallback callback, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, the given callback is dropped and null is used instead; mask
        // 0 keeps it.
        this((mask & 1) != 0 ? null : callback);
    }

    @Override
    public void onProgressChanged(@Nullable WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (callback != null) {
            callback.onProgressChanged(newProgress);
        }
    }
}
