/*
 * A WebChromeClient subclass that overrides nothing, so it behaves like the default client.
 */
package com.drasabex.app.news.mrkw.ui.widget.webview;

import android.webkit.WebChromeClient;

public final class CustomWebChromeClient extends WebChromeClient {
}
