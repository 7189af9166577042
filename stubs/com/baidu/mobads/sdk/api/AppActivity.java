// Stand-in for the Baidu mobads SDK (not served): the SDK's landing-page activity; getActivity gives the one showing.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    static AppActivity current;

    public static Activity getActivity() { return current; }

    @Override protected void onCreate(Bundle state) { super.onCreate(state); current = this; }
    @Override protected void onDestroy() { if (current == this) current = null; super.onDestroy(); }
}
