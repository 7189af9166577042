/*
 * Receives the ad SDK's init result and ignores it: both success and fail have empty bodies.
 */
package com.drasabex.app.news.mrkw.util;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdSdkInitCallback implements TTAdSdk.Callback {
    @Override
    public void fail(int i, String s) {
    }

    @Override
    public void success() {
    }
}
