// Stand-in for Tencent's X5 WebView (not served): the platform WebView under the X5 name, inflatable from layouts.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This stub is itself an android.webkit.WebView, unlike X5's WebView, which is a FrameLayout that
 * wraps a system or X5 core view.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
