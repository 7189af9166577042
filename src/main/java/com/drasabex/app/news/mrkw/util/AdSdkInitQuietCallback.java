/*
 * Another ad SDK init callback that does nothing on success, or on fail with its code and message.
 */
package com.drasabex.app.news.mrkw.util;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdSdkInitQuietCallback implements TTAdSdk.Callback {
    @Override
    public void success() {
    }

    @Override
    public void fail(int i, String s) {
    }
}
